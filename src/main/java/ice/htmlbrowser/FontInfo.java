/*
 * Creates and caches AWT fonts and their metrics for two families (proportional and fixed), four
 * styles and seven relative sizes, with each combination packed into one int key by index(). Fonts
 * are built lazily on first request through fontAt or metricsAt, both synchronized. createFont
 * fills the font and metrics slots together, so a non-null font always has its metrics. The static
 * helpers decode a key into its parts or derive a new key that changes one attribute and keeps the
 * others.
 */
package ice.htmlbrowser;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;

class FontInfo {
   private Font proportionalBase, fixedBase;
   private Font fonts[];
   private FontMetrics metrics[];
   private String families[];
   private int styles[] = {Font.PLAIN, Font.BOLD, Font.ITALIC, Font.BOLD+Font.ITALIC};
   /**
    * Scale factors in 1/256 of the base size, read at size*2+type, so each relative size has one
    * entry for proportional and one for fixed; 256 keeps the base size.
    */
   private int sizes[]={170,170,213,213,256,256,341,341,427,427,512,512,597,597};

   public static final int NORMAL=0;
   public static final int FIXED=1;
   public static final int PLAIN=0;
   public static final int BOLD=1;
   public static final int ITALIC=2;
   public static final int BOLD_ITALIC=3;


   FontInfo() {
      this(new Font("SansSerif",Font.PLAIN,12),new Font("Monospaced",Font.PLAIN,12));
   }

   FontInfo(Font proportionalFont, Font fixedFont) {
      if (proportionalFont != null) proportionalBase=proportionalFont;
      if (fixedFont != null) fixedBase=fixedFont;
      // 2 types x 4 styles x 7 sizes = 56 slots, which covers every key index() can produce from
      // in-range arguments.
      fonts = new Font[28*2];
      metrics = new FontMetrics[28*2];
      families = new String[2];
      families[0] = proportionalBase.getFamily();
      families[1] = fixedBase.getFamily();
   }

   synchronized Font getProportionalFont() {
      return proportionalBase;
   }

   synchronized Font getFixedFont() {
      return fixedBase;
   }

   synchronized Font proportionalFont(int size, int style) {
      return fontAt(index(NORMAL,style,size));
   }

   synchronized Font fixedFont(int size, int style) {
      return fontAt(index(FIXED,style,size));
   }

   synchronized Font fontAt(int key) {
      if(fonts[key]==null) createFont(key);
      return fonts[key];
   }

   synchronized FontMetrics metricsAt(int key) {
      if(fonts[key]==null) createFont(key);
      return metrics[key];
   }

   private void createFont(int key) {
      // scale factors are in 1/256 of the base font size
      int sz=sizes[(getSize(key)*2)+(getType(key))];
      // Example: size 0, proportional, base 12 points gives sizes[0]=170, then 170*12=2040, and
      // 2040/256 truncates to 7 points.
      int sizeInPoints = (getType(key)==NORMAL) ? sz * proportionalBase.getSize() : sz * fixedBase.getSize();
      sizeInPoints /= 256;
      fonts[key] = new Font(families[getType(key)],styles[getStyle(key)],sizeInPoints);
      metrics[key]=Toolkit.getDefaultToolkit().getFontMetrics(fonts[key]);
   }

   static int getSize(int index) {
      return (index % 7);
   }

   static int getStyle(int index) {
      return (index/7)%4;
   }

   static int getType(int index) {
      return (index/(7*4))%2;
   }

   static int index(int type, int style, int size) {
      // Example: fixed, bold, size 3 gives (1*4+1)*7+3 = 38; getSize, getStyle and getType invert
      // this for keys 0 to 55.
      return (type*4+style)*7+size;
   }

   static int setType(int index,int type) {
      // An out-of-range argument returns the key unchanged, here and in withStyle and withSize.
      if ((type<0) || (type>1)) return index;
      return index(type,getStyle(index),getSize(index));
   }

   static int withStyle(int index,int style) {
      if ((style<0) || (style>3)) return index;
      // The new style is ORed into the current one, so BOLD applied to an ITALIC key yields
      // BOLD_ITALIC; this path never removes a style.
      return index(getType(index),(style | getStyle(index)),getSize(index));
   }

   static int withSize(int index,int size) {
      if ((size<0) || (size>6)) return index;
      return index(getType(index),getStyle(index),size);
   }
}
