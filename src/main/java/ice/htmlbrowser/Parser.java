/*
 * Turns an HTML or plain-text character stream into layout boxes added to a DocContainer, and runs
 * the tokenizing loop on its own background thread. load or parse hands a Reader to the Lex
 * tokenizer and sets hasInput, which wakes run() through lock; run then pulls tokens through
 * parseNext until the input ends and marks the document ready. Tags go to processTag, which
 * updates shared state before adding boxes: the current TextControl and its stack, list levels,
 * any open form, select, textarea or applet, the pending link and anchor, and alignment. Text goes
 * to addText, which either collects it into pendingText or emits words and breaks. A META
 * content-type tag can restart reading with another character encoding through setEncoding.
 */
package ice.htmlbrowser;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.MalformedURLException;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Stack;
import java.util.StringTokenizer;

/**
 * Parser state is written both by the caller thread (parse, load, clearInput, stop) and by the
 * "parser" thread inside run, which the constructor starts at once.
 */
class Parser implements Runnable {
	/**
	 * Monitor that run() waits on while hasInput is false; parse notifies it once a new reader is
	 * in place.
	 */
	private Object lock = new Object();
	/**
	 * Set by parse, and cleared by parseNext when the tokens run out or by clearInput; run and
	 * parseNext both test it.
	 */
	private boolean hasInput = false;
	/**
	 * Collects the leading-space flag of tags so that text right after a tag such as </B> can
	 * still get a break before it; each text token resets it.
	 */
	private boolean spaceBefore = false;

	private DocContainer doc;
	private FrameInfo frame;
	private BrowserURLLoader loader;
	/**
	 * Charset name of the current reader; "" means the platform default charset chosen in
	 * setEncoding's fallback.
	 */
	private String encoding = "";
	private LexCacheCell cache;
	private Lex lex;
	private Thread thread;

	private String link;
	private String linkTargetFrame;
	private String anchor;
	private String targetFrame;
	/**
	 * While non-null, addText appends text here instead of emitting boxes; TITLE, OPTION and
	 * TEXTAREA content is gathered this way.
	 */
	private String pendingText;

	private BoxApplet applet;
	private BoxSelect select;
	private BoxTextArea textArea;
	private BoxWord lastWord;

	/**
	 * Raised by SUP and lowered by SUB, then closing tags reverse the step; each new word takes it
	 * as its base shift.
	 */
	private int scriptLevel;
	private int defaultAlign;
	private int align;
	/**
	 * Count of nested list-like blocks, kept within 0..lists.length-1 by every tag that changes
	 * it.
	 */
	private int listDepth;
	/**
	 * Index into lists of the level now in effect; DD and DT move it without changing listDepth.
	 */
	private int listIndex;
	private int appletCount;

	/**
	 * One ListInfo per nesting level; the constructor allocates 100, so deeper nesting is clamped
	 * to the last slot.
	 */
	private ListInfo [] lists;
	private ImageMap imageMap;
	private FormInfo form;
	private TextControl tc;
	/**
	 * Saved TextControls; each style-opening tag pushes the current one and its closing tag pops
	 * it back. A close with an empty stack leaves tc as it is.
	 */
	private Stack tcStack;

	private int defaultFont;
	private Color background;
	private Color textColor;
	private Color linkColor;

	private boolean inFrameset;
	private boolean inStyle;
	private boolean inScript;
	private boolean inTitle;
	private boolean acceptText;
	/**
	 * Once true, setEncoding returns at once, so at most one encoding switch from the stream can
	 * happen after it is set.
	 */
	private boolean encodingLocked;

	/**
	 * Maps tag names, with a leading "/" for end tags, to their codes; processTag looks up each
	 * Tag value here.
	 */
	static Hashtable ht = new Hashtable();
	
	/**
	 * Table of tag name and code pairs loaded into ht. "AREA" is listed twice, and the later put
	 * wins, so AREA resolves to 1016. NULLTAG maps to 0, which reaches only the default branch of
	 * the switch.
	 */
	static StringCode[] TAGS =  {
		new StringCode("AREA", 1000),	new StringCode("BASE", 1001),
		new StringCode("BR", 1002),	new StringCode("DD", 1003),
		new StringCode("DT", 1004),	new StringCode("FRAME", 1005),
		new StringCode("HR", 1006),	new StringCode("INPUT", 1007),
		new StringCode("IMG", 1008),	new StringCode("PARAM", 1009),
		
		new StringCode("A", 1010),		new StringCode("/A", 1011), 
		new StringCode("ADDRESS", 1012),new StringCode("/ADDRESS", 1013),
		new StringCode("APPLET", 1014),	new StringCode("/APPLET", 1015),
		new StringCode("AREA", 1016),	new StringCode("/AREA", 1017),
		new StringCode("B", 1018),		new StringCode("/B", 1019),
		new StringCode("BIG", 1020),	new StringCode("/BIG", 1021),
		new StringCode("BLOCKQUOTE", 1022), new StringCode("/BLOCKQUOTE", 1023),
		new StringCode("BODY", 1024),	new StringCode("/BODY", 1025),
		new StringCode("CENTER", 1026),	new StringCode("/CENTER", 1027),
		new StringCode("CITE", 1028),	new StringCode("/CITE", 1029),
		new StringCode("CODE", 1030),	new StringCode("/CODE", 1031),
		new StringCode("DIR", 1032),	new StringCode("/DIR", 1033),
		new StringCode("DIV", 1034),	new StringCode("/DIV", 1035),
		new StringCode("DL", 1036),		new StringCode("/DL", 1037),
		new StringCode("EM", 1038),		new StringCode("/EM", 1039),
		new StringCode("FONT", 1040),	new StringCode("/FONT", 1041),
		new StringCode("FORM", 1042),	new StringCode("/FORM", 1043),
		new StringCode("FRAMESET", 1044), new StringCode("/FRAMESET", 1045),
		new StringCode("H1", 1046),		new StringCode("/H1", 1047),
		new StringCode("H2", 1048),		new StringCode("/H2", 1049),
		new StringCode("H3", 1050),		new StringCode("/H3", 1051),
		new StringCode("H4", 1052),		new StringCode("/H4", 1053),
		new StringCode("H5", 1054),		new StringCode("/H5", 1055),
		new StringCode("H6", 1056),		new StringCode("/H6", 1057),
		new StringCode("I", 1058),		new StringCode("/I", 1059),
		new StringCode("KBD", 1060),	new StringCode("/KBD", 1061),
		new StringCode("LI", 1062),		new StringCode("/LI", 1063),
		new StringCode("MAP", 1064),	new StringCode("/MAP", 1065),
		new StringCode("MENU", 1066),	new StringCode("/MENU", 1067),
		new StringCode("META", 1116),
		new StringCode("OPTION", 1068),	new StringCode("/OPTION", 1069),
		new StringCode("OL", 1070),		new StringCode("/OL", 1071),
		new StringCode("P", 1072),		new StringCode("/P", 1073),
		new StringCode("PRE", 1074),	new StringCode("/PRE", 1075),
		new StringCode("S", 1076),		new StringCode("/S", 1077),
		new StringCode("SAMP", 1078),   new StringCode("/SAMP", 1079),
		new StringCode("SCRIPT", 1080),	new StringCode("/SCRIPT", 1081),
		new StringCode("SELECT", 1082), new StringCode("/SELECT", 1083),
		new StringCode("SMALL", 1084),  new StringCode("/SMALL", 1085),
		new StringCode("STRIKE", 1086), new StringCode("/STRIKE",1087),
		new StringCode("STRONG", 1088), new StringCode("/STRONG", 1089),
		new StringCode("STYLE", 1090),  new StringCode("/STYLE", 1091),
		new StringCode("SUB", 1092),	new StringCode("/SUB", 1093),
		new StringCode("SUP", 1094),	new StringCode("/SUP", 1095),
		new StringCode("TABLE", 1096),  new StringCode("/TABLE",1097),
		new StringCode("TEXTAREA", 1098),new StringCode("/TEXTAREA", 1099),
		new StringCode("TD", 1100),		new StringCode("/TD", 1101),
		new StringCode("TITLE", 1102),	new StringCode("/TITLE", 1103),
		new StringCode("TR", 1104),		new StringCode("/TR", 1105),
		new StringCode("TH", 1106),		new StringCode("/TH", 1107),
		new StringCode("TT", 1108),		new StringCode("/TT", 1109),
		new StringCode("U", 1110),		new StringCode("/U", 1111),
		new StringCode("UL", 1112),		new StringCode("/UL", 1113),
		new StringCode("VAR", 1114),    new StringCode("/VAR",1115),
		new StringCode("NULLTAG",0)
	};
	
	static {
		// Entries are put in array order, so for a repeated name the last entry's code is kept.
		for (int i = 0; i < TAGS.length; i++) {
			// processTag casts the stored value to Integer and skips anything else.
			ht.put(TAGS[i].s, TAGS[i].n);
		}
	}
	
	/**
	 * Sets every piece of parse state to its default and then starts the worker thread, which
	 * idles in run until parse supplies input.
	 */
	Parser(FrameInfo frame, DocContainer doc) {
		this.frame = frame;
		this.doc = doc;
		lex = new Lex();
		// Base font code for the first TextControl; tags derive sizes and styles from it with
		// FontInfo helpers.
		defaultFont = FontInfo.index(0, 0, 2);
		lists = new ListInfo[100];
		for(int i=0; i<lists.length; i++)
			lists[i] = new ListInfo();
		// The default background is pushed to the document right away, so it has one even if no
		// BODY BGCOLOR ever arrives.
		background = Document.getDefaultBackground();
		doc.setBackground(background);
		textColor = Color.black;
		linkColor = Color.blue;
		// Alignment code 1 is left, 2 center and 3 right, matching the ALIGN handling in
		// processTag.
		defaultAlign = 1;
		align = defaultAlign;
		listDepth = 0;
		listIndex = listDepth;
		scriptLevel = 0;
		anchor = null;
		linkTargetFrame = null;
		link = null;
		// Default target for links, forms, applets and areas that give no TARGET; a BASE TARGET
		// replaces it.
		targetFrame = "_self";
		appletCount = 0;
		applet = null;
		select = null;
		textArea = null;
		form = null;
		inFrameset = false;
		inStyle = false;
		inScript = false;
		inTitle = false;
		acceptText = true;
		encodingLocked = false;
		// The first TextControl is never pushed, so it stays in place as the fallback when an
		// unmatched closing tag finds the stack empty.
		tc = new TextControl(defaultFont, textColor, false, false);
		tcStack = new Stack();
		thread = new Thread(this, "parser");
		// Priority 4 is one below Thread.NORM_PRIORITY (5), so parsing yields to normal-priority
		// threads such as the UI.
		thread.setPriority(4);
		thread.start();
	}

	/**
	 * Plain mode makes Lex keep whitespace and treat tags as text, and pushes a monospace variant
	 * of the font (setType with 1, as PRE and TT use). Leaving plain mode undoes both and pops one
	 * TextControl, which does nothing when the stack is empty.
	 */
	private synchronized void setPlainTextMode(boolean plain) {
		if (plain) {
			lex.setPreserveWhitespace(true);
			lex.setIgnoreTags(true);
			pushTextControl();
			tc = new TextControl(tc, FontInfo.setType(tc.getSize(), 1));
		} else {
			lex.setPreserveWhitespace(false);
			lex.setIgnoreTags(false);
			popTextControl();
		}
	}

	/**
	 * Any content type other than one starting with "text/html" (for example "text/plain") selects
	 * plain-text mode; a null type is treated as HTML. The finally block notifies lock even when
	 * lex.start fails, so run re-checks hasInput in both cases.
	 */
	synchronized void parse(Reader r, String ct, LexCacheCell cache) throws IOException {
		this.cache = cache;
		try {
			lex.start(r, this.cache);
			hasInput = true;
			if (ct != null && ! ct.startsWith("text/html")) {
				setPlainTextMode(true);
			} else {
				setPlainTextMode(false);
			}
		} catch (IOException e) {
			// The rethrown exception keeps only the message, and its stack trace is filled in at
			// this point rather than at the original failure.
			IOException e1 = new IOException(e.getMessage());
			e1.fillInStackTrace();
			throw e1;
		} finally
		{
			synchronized(lock)
			{
				lock.notifyAll();
			}
		}
	}

	/**
	 * Entry point for a fresh load: the charset candidates are the content type's charset and then
	 * the frame's encoding, and the chosen reader goes straight to parse.
	 */
	void load(BrowserURLLoader loader, String contentType, LexCacheCell cache) throws IOException {
		this.loader = loader;
		this.cache = cache;
		setEncoding(contentType, false);
	}

	/**
	 * Tries the candidate charsets in order and feeds the first one that decodes to parse.
	 * Example: contentType "text/html; charset=UTF-8" gives tentative[0] "UTF-8". When called from
	 * a META tag (isParseMode), the cache starts writing and the loader is disconnected before its
	 * input stream is requested again.
	 */
	private void setEncoding(String contentType, boolean isParseMode) throws IOException {
		if (encodingLocked || loader == null)
			return;

		if (isParseMode) {
			if (cache != null)
				cache.startWriting();
			loader.disconnect();
		}

		String tentative[] = new String[2];
		// The content type is parsed like tag text, so its charset parameter is read as an
		// attribute.
		tentative[0] = (new Tag(contentType)).getAttr("charset");
		if (!isParseMode)
			tentative[1] = frame.getEncoding();
		else {
			// A META-driven switch locks right away, so a second content-type META in the same
			// document can no longer reach this code.
			encodingLocked = true;
			tentative[1] = encoding;
		}

		InputStream is = loader.getInputStream();
		Reader r = null;
		int i = 0;
		while ((i < tentative.length) && (r == null)) {
			// Null, empty and one-character names are skipped rather than tried.
			if (tentative[i] != null && tentative[i].length() > 1) {
				try {
					// An unknown charset name makes InputStreamReader throw; reading one character
					// between mark and reset also proves decoding works without consuming input.
					r = new BufferedReader(new InputStreamReader(is, tentative[i]));
					if (r.markSupported()) {
						r.mark(1);
						r.read();
						r.reset();
					}

					encoding = tentative[i];
					// Only a charset from the content type locks the encoding; the frame or
					// current encoding is left open to a later META override.
					if (i == 0)
						encodingLocked = true;
					
				} catch (Exception ex) {
					r = null;
					// After a failed attempt the stream is reopened, so the next candidate starts
					// with a new stream instead of one already partly read.
					loader.disconnect();
					is = loader.getInputStream();
				}
			}
			i++;
		}

		// When no candidate worked, the reader uses the platform default charset and encoding is
		// recorded as "".
		if (r == null) {
			r = new BufferedReader(new InputStreamReader(is));
			encoding = "";
		}

		// From a META tag this runs on the parser thread and restarts lex with the new reader in
		// the middle of the current parse loop.
		parse(r, contentType, cache);
	}

	/**
	 * The next parseNext call returns false, so run stops the current document and marks it ready.
	 */
	void clearInput() {
		hasInput = false;
	}

	/**
	 * Closes the tokenizer and stops the worker thread for good; thread is set to null, so no
	 * later call restarts parsing.
	 */
	void stop() {
		lex.close();
		if (thread != null) {
			if (thread.isAlive())
				thread.stop();
			thread = null;
		}
	}

	/**
	 * Endless cycle: wait until input exists, drain every token, mark the document ready, then
	 * wait for the next document. Interrupts are ignored, and the while loop simply checks
	 * hasInput again.
	 */
	public void run() {
		for ( ; ; ) {
			synchronized(lock) {
				while (!hasInput) {
					try {
						lock.wait();
					} catch(InterruptedException e) {
					}
				}
			}
			// Yielding after each token lets other threads run between tokens.
			while (parseNext())
				Thread.yield();
			doc.setReady(true, true);
		}
	}

	/**
	 * Returns true while tokens remain. Type 3 is a tag and type 2 is text; any other non-negative
	 * type is consumed and ignored. A negative type ends the input.
	 */
	private boolean parseNext() {
		if (!hasInput)
			return false;
		int type = lex.nextToken();
		if (type < 0) {
			hasInput = false;
			return false;
		}

		String val = lex.getText();

		if (type == 3) { // tag
			// Combined with OR, so leading space before several tags in a row carries over to the
			// next text.
			spaceBefore |= lex.isLeadingSpace();
			// processTag runs before spaceBefore is cleared, so any word created for this tag can
			// still see the flag.
			processTag(new Tag(val));
		} else if (type == 2) { // text
			if (acceptText) {
				addText(val);
			}
			// Cleared even when the text was dropped because acceptText was false.
			spaceBefore = false;
		}
		return true;
	}
	
	
	/**
	 * Runs a tag through a chain of stages: META and TITLE, frames, script, style, applet, form
	 * controls, then the general switch. Each stage may return early, which decides which tags
	 * still act inside a frameset, script, style, applet, select or textarea. A name that is not
	 * in ht has no effect.
	 */
	protected void processTag(Tag t) {
		String name = t.getValue();
		Object o = ht.get(name);
		if (o != null && (o instanceof Integer)) {
			int tagType = ((Integer)o).intValue();
			// if "META HTTP-EQUIV=content-type CONTENT=text/html;charset=XXXXX"
			if (tagType == 1116) {
				// Only an HTTP-EQUIV of content-type with a CONTENT value triggers an encoding
				// switch; an IOException is printed and parsing goes on with the current reader.
				String httpEquiv = t.getAttr("HTTP-EQUIV");
				String content = t.getAttr("CONTENT");
				if (httpEquiv != null && content != null) {
					if (httpEquiv.equalsIgnoreCase("content-type")) {
						try {
							setEncoding(content, true);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			} else if (tagType == 1102) {
				// Starting pendingText at "" makes addText collect the title text instead of
				// laying it out as words.
				inTitle = true;
				pendingText = "";
			} else if (tagType == 1103) {
				// A /TITLE with no TITLE before it only clears inTitle.
				if (inTitle && pendingText != null) {
					frame.setDocumentTitle(pendingText);
					pendingText = null;
				}
				inTitle = false;
			}
			// A frameset is honoured only while doc.getLastAddedBox() is null. From then on all body text is
			// dropped.
			if (tagType == 1044) {
				if (doc.getLastAddedBox() == null) {
					inFrameset = true;
					acceptText = false;
					String cols = t.getAttr("COLS");
					String rows = t.getAttr("ROWS");
					// A FRAMESET with neither COLS nor ROWS still drops body text but pushes no
					// frameset.
					if (cols != null || rows != null) {
						int xCoords[], xTypes[],
							yCoords[], yTypes[];

						if (cols != null) {
							CoordsList coords = new CoordsList(cols);
							xCoords = coords.getValues();
							xTypes = coords.getUnits();
						} else {
							// A missing axis gets a single entry of 100 with unit code 1, so the
							// frameset has exactly one slot along that axis.
							xCoords = new int[1];
							xTypes = new int[1];
							xCoords[0] = 100;
							xTypes[0] = 1;
						}
						if (rows != null) {
							CoordsList coords = new CoordsList(rows);
							yCoords = coords.getValues();
							yTypes = coords.getUnits();
						} else {
							yCoords = new int[1];
							yTypes = new int[1];
							yCoords[0] = 100;
							yTypes[0] = 1;
						}
						frame.pushFrameset(xCoords, xTypes, yCoords, yTypes);
					}
				}
			} else if (tagType == 1045 && inFrameset) {
				// Only the frameset is popped; inFrameset stays true, so every later non-frame tag
				// is still cut off below.
				frame.popFrameset();
			} else if (tagType == 1005 && inFrameset) {
				String src = t.getAttr("SRC");
				String frameName = t.getAttr("NAME");
				int marginWidth = t.getInt("MARGINWIDTH");
				int marginHeight = t.getInt("MARGINHEIGHT");
				// SCROLLING stays 0 when it is absent or is neither "YES" nor "NO"; "YES" gives 1
				// and "NO" gives 2.
				int scrolling = 0;
				String str = t.getAttr("SCROLLING", true);
				if (str != null) {
					if (str.equals("YES"))
						scrolling = 1;
					else if (str.equals("NO"))
						scrolling = 2;
				}
				// A FRAME without SRC opens nothing.
				if (src != null) {
					frame.openFrame(src, frameName, marginWidth,
								marginHeight, scrolling);
				}
			}
			// Inside a frameset no later stage runs, and text stays off because acceptText was
			// cleared.
			if (inFrameset) {
				return;
			}

			// From SCRIPT to /SCRIPT every tag stops here and all text is dropped; /SCRIPT sets
			// acceptText to true whatever it was before.
			if (tagType == 1080) {
				inScript = true;
				acceptText = false;
			} else if (tagType == 1081) {
				inScript = false;
				acceptText = true;
			}
			if (inScript) {
				return;
			}

			// STYLE works like SCRIPT: its content is dropped until /STYLE.
			if (tagType == 1090) {
				inStyle = true;
				acceptText = false;
			} else if (tagType == 1091) {
				inStyle = false;
				acceptText = true;
			}
			if (inStyle) {
				return;
			}

			// An APPLET is built only with a CODE attribute and a non-negative WIDTH and HEIGHT
			// from getInt. Otherwise applet stays null, and its PARAM tags and body fall through
			// as ordinary markup.
			if (tagType == 1014) {
				String codeBase = t.getAttr("CODEBASE");
				String code = t.getAttr("CODE");
				int width = t.getInt("WIDTH");
				int height = t.getInt("HEIGHT");
				if (code != null && width >= 0 && height >= 0) {
					applet = BoxApplet.obtain(doc, frame, code,
							codeBase, width, height, appletCount);
					// The count is passed before it is incremented, so applets on a page get the
					// numbers 0, 1, 2 and so on in document order.
					appletCount++;
					doc.addBox(applet);

					// WIDTH and HEIGHT are also passed on as parameters, alongside any PARAM tags
					// that come later.
					applet.setParameter("WIDTH", Integer.toString(width));
					applet.setParameter("HEIGHT", Integer.toString(height));
					applet.setTarget(targetFrame);

					int hSpace = t.getInt("HSPACE");
					if (hSpace > 0)
						applet.setHSpace(hSpace);

					int vSpace = t.getInt("VSPACE");
					if (vSpace > 0)
						applet.setVSpace(vSpace);

					String alignment = t.getAttr("ALIGN", true);
					if (alignment != null) {
						if (alignment.equals("LEFT"))
							applet.setAttrib(1);
						else if (alignment.equals("CENTER"))
							applet.setAttrib(2);
						else if (alignment.equals("RIGHT"))
							applet.setAttrib(3);
					}

					String archiveAttr = t.getAttr("ARCHIVE");
					if (archiveAttr != null) {
						String archive [];
						// ARCHIVE is split on whitespace and commas into the applet's arguments.
						archive = splitArchive(archiveAttr);
						applet.setArgs(archive);
					}
					// Text between APPLET and /APPLET is dropped.
					acceptText = false;
				}
			} else if (tagType == 1009 && applet != null) {
				String paramName = t.getAttr("NAME");
				String value = t.getAttr("VALUE");
				if (paramName != null && value != null)
					applet.setParameter(paramName, value);
			} else if (tagType == 1015 && applet != null) {
				// At /APPLET the font size is set before init, and then post(1) and post(2) are
				// sent in that order. Clearing applet turns normal tag handling back on.
				applet.setFontSize(tc.getSize());
				applet.init();
				applet.post(1);
				applet.post(2);
				applet = null;
				acceptText = true;
			}
			// While an applet is open, every other tag is ignored.
			if (applet != null) {
				return;
			}

			if (tagType == 1042) {
				// A missing TARGET falls back to targetFrame and a missing ACTION to the document
				// base URL. A new FORM replaces any form still open.
				String formAction = t.getAttr("ACTION");
				String formMethod = t.getAttr("METHOD");
				String formTarget = t.getAttr("TARGET");
				if (formTarget == null)
					formTarget = targetFrame;
				if (formAction == null)
					formAction = new String(doc.getDocumentBase().toString());

				form = new FormInfo(frame, formAction, formMethod,
					formTarget);
			} else if (tagType == 1007 && form != null) {
				// INPUT outside a form is ignored. A missing TYPE or TEXT gives a text field, an
				// unknown TYPE adds nothing, and HIDDEN adds a form entry but no box.
				String inputType = t.getAttr("TYPE", true);
				String inputName = t.getAttr("NAME");
				String inputValue = t.getAttr("VALUE");
				int size = t.getInt("SIZE");
				int maxlen = t.getInt("MAXLENGTH");
				boolean checked = t.contains("CHECKED");

				if (inputType == null || inputType.equals("TEXT")) {
					BoxInputText bit = new BoxInputText(doc, form,
						inputName, inputValue, size, maxlen);
					doc.addBox(bit);
					form.addEntry(bit);
				} else if (inputType.equals("PASSWORD")) {
					BoxInputPassword bip = new BoxInputPassword(doc,
						form, inputName, inputValue, size, maxlen);
					doc.addBox(bip);
					form.addEntry(bip);
				} else if (inputType.equals("SUBMIT")) {
					// A SUBMIT without VALUE gets a default label.
					if (inputValue == null)
						inputValue = new String("Submit Query");
					BoxInputSubmit bis = new BoxInputSubmit(doc, form,
						inputName, inputValue);
					doc.addBox(bis);
					form.addEntry(bis);
				} else if (inputType.equals("IMAGE")) {
					// An IMAGE input without SRC adds nothing.
					String src = t.getAttr("SRC");
					if (src != null) {
						int inputWidth = t.getInt("WIDTH");
						int inputHeight = t.getInt("HEIGHT");
						BoxInputImage bii = new BoxInputImage(doc, form,
							inputName, inputValue, src, inputWidth, inputHeight);
						doc.addBox(bii);
						form.addEntry(bii);
					}
				} else if (inputType.equals("RESET")) {
					BoxInputReset bir = new BoxInputReset(doc, form,
						inputName, inputValue);
					doc.addBox(bir);
					form.addEntry(bir);
				} else if (inputType.equals("CHECKBOX")) {
					BoxInputCheckbox bic = new BoxInputCheckbox(doc, form,
						inputName, inputValue, checked);
					doc.addBox(bic);
					form.addEntry(bic);
				} else if (inputType.equals("RADIO")) {
					BoxInputRadio bir = new BoxInputRadio(doc, form,
						inputName, inputValue, checked);
					doc.addBox(bir);
					form.addEntry(bir);
				} else if (inputType.equals("HIDDEN")) {
					FormInputHidden fih = new FormInputHidden(form,
						inputName, inputValue);
					form.addEntry(fih);
				}
			} else if (tagType == 1082 && form != null) {
				// acceptText stays off until the first OPTION, so text between SELECT and that
				// OPTION is dropped.
				String selectName = t.getAttr("NAME");
				int size = t.getInt("SIZE");
				select = new BoxSelect(doc, form, selectName, size, false);
				doc.addBox(select);
				form.addEntry(select);
				acceptText = false;
			} else if (tagType == 1068 && select != null) {
				// Each OPTION flushes the text gathered since the previous one as an option, then
				// records its own VALUE and SELECTED as pending. Example: <SELECT><OPTION
				// VALUE=a>One<OPTION>Two</SELECT> adds nothing at the first OPTION; the second
				// adds "One"; /SELECT adds "Two" and calls addControl.
				if (!acceptText) {
					acceptText = true;
					pendingText = "";
				}
				if (pendingText.length() > 0) {
					select.addOption(pendingText);
				}
				String val = t.getAttr("VALUE");
				select.setPendingOption(val, t.contains("SELECTED"));
				pendingText = "";
			} else if (tagType == 1069 && select != null) {
				// /OPTION: the option text is taken at the next OPTION or /SELECT
			} else if (tagType == 1083 && form != null && select != null) {
				// The last option's text is flushed here, because no OPTION follows it.
				if (pendingText != null && pendingText.length() > 0) {
					select.addOption(pendingText);
				}
				select.addControl();
				select = null;
				pendingText = null;
				acceptText = true;
			} else if (tagType == 1098 && form != null) {
				// TEXTAREA text is gathered in pendingText and becomes the field's value at
				// /TEXTAREA.
				String txtAreaName = t.getAttr("NAME");
				int cols = t.getInt("COLS");
				int rows = t.getInt("ROWS");
				textArea = new BoxTextArea(doc, form,
					txtAreaName, rows, cols);
				doc.addBox(textArea);
				form.addEntry(textArea);
				pendingText = "";
				acceptText = true;
			} else if (tagType == 1099 && form != null) {
				if (textArea != null && pendingText != null) {
					textArea.setValue(pendingText);
				}
				textArea = null;
				pendingText = null;
			} else if (tagType == 1043) {
				// /FORM drops every open form control along with the form, and text is accepted
				// again.
				form = null;
				select = null;
				textArea = null;
				pendingText = null;
				acceptText = true;
			}
			// While a select or text area is open, the general switch is skipped, so markup inside
			// them is not laid out.
			if (select != null || textArea != null) {
				return;
			}

			switch (tagType) {
			case 1001: // BASE
				// A malformed HREF is ignored and the old base is kept. TARGET changes the default
				// target for everything that follows.
				String base = t.getAttr("HREF");
				if (base != null) {
					try {
						frame.setDocumentBaseString(base);
					} catch (MalformedURLException e) {}
				}
				String target = t.getAttr("TARGET");
				if (target != null)
					targetFrame = target;
				break;
				
			case 1002: // BR
				Box b = new BoxLineBreak(doc);
				// CLEAR=ALL and CLEAR=BOTH share one code; LEFT and RIGHT each get their own.
				String clearAttribute = t.getAttr("CLEAR", true);
				if (clearAttribute != null) {
					if (clearAttribute.equals("ALL") || clearAttribute.equals("BOTH"))
						b.setAttrib(8);
					else if (clearAttribute.equals("LEFT"))
						b.setAttrib(6);
					else if (clearAttribute.equals("RIGHT"))
						b.setAttrib(7);
				}
				doc.addBox(b);
				break;
				
			case 1003: // DD
				// A DD outside any level starts an indent to level 1; otherwise it returns to
				// listDepth, which undoes the step back made by DT.
				int oldIndex = listIndex;
				if (listIndex == 0) {
					// start new list
					listIndex = 1;
				} else {
					listIndex = listDepth;
				}
				adjustListLevels(oldIndex, listIndex);
				break;
				
			case 1004: // DT
				// DT steps one level back from the current index, never below 0. Example: inside a
				// DL at depth 1, DT moves to index 0 (outdent) and DD moves back to 1 (indent).
				oldIndex = listIndex;
				listIndex--;
				if (listIndex < 0) {
					listIndex = 0;
				}
				adjustListLevels(oldIndex, listIndex);
				break;
				
			case 1006: // HR
				// A rule is laid out as a separator, the rule itself, then a paragraph so the
				// content after it starts on a new line.
				doc.addBox(newSeparator());
				int width = 0;
				int size = 0;
				boolean shade = false;
				// align is reset for each HR; any ALIGN value other than CENTER or RIGHT gives
				// left.
				align = defaultAlign;
				String alignment = t.getAttr("ALIGN", true);
				if (alignment != null) {
					if (alignment.equals("CENTER"))
						align = 2;
					else if (alignment.equals("RIGHT"))
						align = 3;
					else
						align = 1;
				}
				// A percentage is stored as a negative width, so WIDTH=50% becomes -50; without
				// WIDTH the width stays 0.
				String gridType = t.getAttr("WIDTH");
				if (gridType != null) {
					width = t.getInt("WIDTH");
					if (gridType.indexOf("%") != -1)
						width = -width;
				}
				size = t.getInt("SIZE");
				// A missing or non-positive SIZE gives a thickness of 3.
				if (size <= 0)
					size = 3;
				if (t.contains("NOSHADE"))
					shade = true;
				b = new BoxHorRule(doc, width, size, shade);
				// The rule is drawn with the current background color, so a later BODY BGCOLOR
				// does not change rules already added.
				b.setColor(background);
				b.setAttrib(align);
				doc.addBox(b);
				b = new BoxParagraph(doc, tc.getSize());
				align = defaultAlign;
				b.setAttrib(align);
				doc.addBox(b);
				break;
				
			case 1008: // IMG
				// An IMG without SRC adds nothing.
				String source = t.getAttr("SRC");
				if (source != null) {
					BoxImage img;
					int hSpace, vSpace;
					width = t.getInt("WIDTH");
					int height = t.getInt("HEIGHT");
					img = new BoxImage(doc, source, width, height);
					img.setColor(background);
					// USEMAP takes precedence over an enclosing A: the link and link color are
					// applied only when there is no USEMAP.
					String serverMap = t.getAttr("USEMAP");
					if (serverMap != null) {
						img.setUseMap(serverMap);
					} else {
						if (link != null) {
							img.setLink(link, linkTargetFrame);
							img.setColor(linkColor);
						}
						img.setIsMap(t.contains("ISMAP"));
					}
					// A pending A NAME anchor attaches to the first image or word that follows and
					// is then cleared.
					if (anchor != null) {
						img.setAnchor(anchor);
						anchor = null;
					}
					String newAlign = t.getAttr("ALIGN", true);
					if (newAlign != null) {
						if (newAlign.equals("LEFT"))
							img.setAttrib(4);
						else if (newAlign.equals("RIGHT"))
							img.setAttrib(5);
						else if (newAlign.equals("TOP")
								|| newAlign.equals("TEXTTOP"))
							img.setAlign(2);
						else if (newAlign.equals("MIDDLE")
								|| newAlign.equals("ABSMIDDLE"))
							img.setAlign(1);
					}
					hSpace = t.getInt("HSPACE");
					if (hSpace > 0)
						img.setHSpace(hSpace);
					vSpace = t.getInt("VSPACE");
					if (vSpace > 0)
						img.setVSpace(vSpace);
					doc.addBox(img);
				}
				break;
				
			case 1010: // A
				// The push happens even for a NAME-only anchor, so the pop at /A stays balanced;
				// only an HREF switches the text to linkColor.
				pushTextControl();
				if (t.contains("HREF")) {
					link = t.getAttr("HREF");
					linkTargetFrame = t.getAttr("TARGET");
					if (linkTargetFrame == null) {
						linkTargetFrame = targetFrame;
					}
					tc = new TextControl(tc.getSize(),
						linkColor, tc.isBold(), tc.isItalic());
				}
				if (t.contains("NAME")) {
					anchor = t.getAttr("NAME");
				}
				break;
				
			case 1011: // /A
				link = null;
				linkTargetFrame = null;
				popTextControl();
				break;
				
			case 1012: // ADDRESS
			case 1028: // CITE
			case 1038: // EM
			case 1058: // I
			case 1114: // VAR
				pushTextControl();
				// Style code 2 gives the italic variant of the current font for all five tags.
				tc = new TextControl(tc, FontInfo.withStyle(tc.getSize(), 2));
				break;
				
			case 1013: // /ADDRESS
			case 1029: // /CITE
			case 1039: // /EM
			case 1059: // /I
			case 1115: // /VAR
				popTextControl();
				break;
				
			case 1016: // AREA
				// AREA counts only inside a named MAP, and SHAPE defaults to RECT, with DEFAULT
				// treated the same. RECT needs at least four values and CIRCLE three; with fewer
				// values the area is dropped. Values with unit code 1 are passed in negated form.
				if (imageMap != null) {
					String shape = t.getAttr("SHAPE");
					if (shape == null)
						shape = "RECT";
					String linkURL = t.getAttr("HREF");
					String linkTargetFrm = t.getAttr("TARGET");
					if (linkTargetFrm == null)
						linkTargetFrm = targetFrame;
					String coords = t.getAttr("COORDS");
					if (coords != null) {
						if (shape.equalsIgnoreCase("RECT")
								|| shape.equalsIgnoreCase("DEFAULT")) {
							CoordsList c = new CoordsList(coords);
							if (c.size() >= 4) {
								int x0 = c.getValue(0);
								if (c.getUnit(0) == 1)
									x0 = -x0;
								int y0 = c.getValue(1);
								if (c.getUnit(1) == 1)
									y0 = -y0;
								int x1 = c.getValue(2);
								if (c.getUnit(2) == 1)
									x1 = -x1;
								int y1 = c.getValue(3);
								if (c.getUnit(3) == 1)
									y1 = -y1;
								imageMap.addRect(x0, y0, x1, y1,
								   linkURL, linkTargetFrm);
							}
						} else if (shape.equalsIgnoreCase("CIRCLE")) {
							CoordsList c = new CoordsList(coords);
							if (c.size() >= 3) {
								int x, y, rad;
								x = c.getValue(0);
								if (c.getUnit(0) == 1)
									x = -x;
								y = c.getValue(1);
								if (c.getUnit(1) == 1)
									y = -y;
								rad = c.getValue(2);
								if (c.getUnit(2) == 1)
									rad = -rad;
								imageMap.addCircle(x, y, rad, linkURL, linkTargetFrm);
							}
						} else if (shape.equalsIgnoreCase("POLY")) {
							CoordsList c = new CoordsList(coords);
							imageMap.startPoly(linkURL, linkTargetFrm);
							// Values are taken in pairs, and a trailing odd value is ignored: five
							// values give vertices (v0,v1) and (v2,v3). Units are not applied to
							// POLY points.
							for (int i = 0; i < c.size() - 1; i += 2) {
								imageMap.addVertex(c.getValue(i), c.getValue(i + 1));
							}
							imageMap.endPoly();
						}
					}
				}
				break;

			case 1017: // /AREA
				break;
				
			case 1018: // B
			case 1088: // STRONG
				pushTextControl();
				// Style code 1 gives bold.
				tc = new TextControl(tc, FontInfo.withStyle(tc.getSize(), 1));
				break;
				
			case 1019: // /B
			case 1089: // /STRONG
				popTextControl();
				break;
				
			case 1020: // BIG
			case 1084: // SMALL
			{
				// Both tags share one case, so the name decides the direction; the size index
				// stays within 0..6. Example: size 2 becomes 1 under SMALL and 3 under BIG.
				size = FontInfo.getSize(tc.getSize());
				if (name.equals("SMALL")) {
					if (size > 0)
						size--;
				} else if (name.equals("BIG")) {
					if (size < 6)
						size++;
				}
				pushTextControl();
				tc = new TextControl(tc, FontInfo.withSize(tc.getSize(), size));
				break;
			}
				
			case 1021: // /BIG
			case 1085: // /SMALL
				popTextControl();
				break;
				
			case 1022: // BLOCKQUOTE
				// BLOCKQUOTE indents by one list level, so it takes part in the same listDepth
				// counting as UL and DL.
				doc.addBox(newSeparator());
				listDepth++;
				if (listDepth >= lists.length)
					listDepth = lists.length - 1;
				adjustListLevels(listIndex, listDepth);
				listIndex = listDepth;
				break;
				
			case 1023: // /BLOCKQUOTE
				doc.addBox(newSeparator());
				listDepth--;
				if (listDepth < 0)
					listDepth = 0;
				adjustListLevels(listIndex, listDepth);
				listIndex = listDepth;
				break;
				
			case 1024: // BODY
				// BGCOLOR updates both the document and the background field that later rules,
				// images and tables copy.
				Color c = t.getColor("BGCOLOR");
				if (c != null) {
					doc.setBackground(c);
					background = c;
				}
				c = t.getColor("LINK");
				if (c != null)
					linkColor = c;
				c = t.getColor("TEXT");
				// TEXT replaces only the current TextControl, keeping its size and flags;
				// TextControls already on the stack keep the old color.
				if (c != null) {
					textColor = c;
					tc = new TextControl(tc.getSize(),
						textColor, tc.isBold(), tc.isItalic());
				}
				String imgName = t.getAttr("BACKGROUND");
				if (imgName != null) {
					doc.setBackgroundImage(imgName);
				}
				break;
				
			case 1026: // CENTER
				b = new BoxLineBreak(doc);
				// CENTER changes defaultAlign, which P, DIV, HR and closing headings fall back to.
				// It does not nest: one /CENTER returns everything to left.
				defaultAlign = 2;
				b.setAttrib(defaultAlign);
				doc.addBox(b);
				break;
				
			case 1027: // /CENTER
				b = new BoxLineBreak(doc);
				defaultAlign = 1;
				align = defaultAlign;
				b.setAttrib(defaultAlign);
				doc.addBox(b);
				break;
				
			case 1030: // CODE
			case 1060: // KBD
			case 1078: // SAMP
			case 1108: // TT
				pushTextControl();
				// Type code 1 selects the same monospace variant that PRE and plain-text mode use.
				tc = new TextControl(tc, FontInfo.setType(tc.getSize(), 1));
				break;
				
			case 1031: // /CODE
			case 1061: // /KBD
			case 1079: // /SAMP
			case 1109: // /TT
				popTextControl();
				break;
				
			case 1032: // DIR
			case 1066: // MENU
			case 1112: // UL
				// A list opened where the current level has no type (negative) gets a paragraph
				// gap; a list nested inside another gets only a line break.
				if (lists[listIndex].getType() < 0) {
					doc.addBox(newSeparator());
				} else {
					doc.addBox(new BoxLineBreak(doc));
				}
				listDepth++;
				if (listDepth >= lists.length)
					listDepth = lists.length - 1;
				adjustListLevels(listIndex, listDepth);
				listIndex = listDepth;
				lists[listIndex].setType(0);
				gridType = t.getAttr("TYPE", true);
				// Without TYPE the marker depends on depth: index 1 gives subtype 0 and index 2
				// gives subtype 1.
				int subType = listIndex - 1;
				if (gridType != null) {
					if (gridType.equals("DISC"))
						subType = 0;
					else if (gridType.equals("CIRCLE"))
						subType = 1;
					else if (gridType.equals("SQUARE"))
						subType = 2;
				}
				lists[listIndex].setSubType(subType);
				break;
				
			case 1033: // /DIR
			case 1067: // /MENU
			case 1071: // /OL
			case 1113: // /UL
				// The break after a closing list is chosen by the level returned to: a paragraph
				// at a level with no list type, and a line break inside an outer list.
				listDepth--;
				if (listDepth < 0)
					listDepth = 0;
				if (lists[listDepth].getType() < 0) {
					doc.addBox(new BoxParagraph(doc, tc.getSize()));
				} else {
					doc.addBox(new BoxLineBreak(doc));
				}
				adjustListLevels(listIndex, listDepth);
				listIndex = listDepth;
				break;
				
			case 1034: // DIV
				b = new BoxLineBreak(doc);
				// Any ALIGN value other than CENTER or RIGHT gives left; without ALIGN the current
				// defaultAlign is used.
				alignment = t.getAttr("ALIGN", true);
				if (alignment != null) {
					if (alignment.equals("CENTER"))
						align = 2;
					else if (alignment.equals("RIGHT"))
						align = 3;
					else
						align = 1;
				} else {
					align = defaultAlign;
				}
				b.setAttrib(align);
				doc.addBox(b);
				break;
				
			case 1035: // /DIV
				b = new BoxLineBreak(doc);
				align = defaultAlign;
				b.setAttrib(align);
				doc.addBox(b);
				break;
				
			case 1036: // DL
				// DL indents without setting a list type on its level, unlike UL and OL.
				listDepth++;
				if (listDepth >= lists.length)
					listDepth = lists.length - 1;
				adjustListLevels(listIndex, listDepth);
				listIndex = listDepth;
				break;
				
			case 1037: // /DL
				doc.addBox(newSeparator());
				listDepth--;
				if (listDepth < 0)
					listDepth = 0;
				adjustListLevels(listIndex, listDepth);
				listIndex = listDepth;
				break;
				
			case 1040: // FONT
				Color fontColor = t.getColor("COLOR");
				// SIZE "+n" adds and "-n" subtracts one digit from the current size, and "1".."7"
				// sets 0..6 directly; the result is clamped to 0..6. Example: current 2 with
				// SIZE=+3 gives 5, and SIZE=+9 gives 11, clamped to 6.
				int newFont = tc.getSize();
				// SIZE ATTRIBUTE
				String sizeAttrib = t.getAttr("SIZE", true);
				if (sizeAttrib != null && sizeAttrib.length() > 0) {
					int newSize = FontInfo.getSize(newFont);
					char firstChar = sizeAttrib.charAt(0);
					if (firstChar == '+' && sizeAttrib.length() > 1) {
						newSize += sizeAttrib.charAt(1) - '0';
					} else if (firstChar == '-' && sizeAttrib.length() > 1) {
						newSize -= sizeAttrib.charAt(1) - '0';
					} else if (firstChar >= '1' && firstChar <= '7') {
						newSize = firstChar - '1';
					}
					if (newSize > 6)
						newSize = 6;
					if (newSize < 0)
						newSize = 0;
					newFont = FontInfo.withSize(newFont, newSize);
				}
				
				pushTextControl();
				// With COLOR a new TextControl takes that color and keeps bold and italic; without
				// it the copy keeps the current color.
				if (fontColor != null) {
					tc = new TextControl(newFont, fontColor, tc.isBold(), tc.isItalic());
				} else {
					tc = new TextControl(tc, newFont);
				}
				break;
				
			case 1041: // /FONT
				popTextControl();
				break;
				
			case 1046: // H1
			case 1048: // H2
			case 1050: // H3
			case 1052: // H4
			case 1054: // H5
			case 1056: // H6
			{
				// The digit in the name sets the size index, so H1 gives 6 and H6 gives 1, always
				// in bold.
				char cc = name.charAt(1);
				// reverse order to get smaller headers with higher H number
				int newSize = 6 - (cc - '1');
				newFont = FontInfo.withSize(tc.getSize(), newSize);
				newFont = FontInfo.withStyle(newFont, 1);
				pushTextControl();
				tc = new TextControl(tc, newFont);
				b = newSeparator();
				alignment = t.getAttr("ALIGN", true);
				// Without ALIGN the separator keeps its own default; the align set here lasts
				// until the closing heading resets it.
				if (alignment != null) {
					if (alignment.equals("CENTER"))
						align = 2;
					else if (alignment.equals("RIGHT"))
						align = 3;
					else
						align = 1;
					b.setAttrib(align);
				}
				doc.addBox(b);
				break;
			}
				
			case 1047: // /H1
			case 1049: // /H2
			case 1051: // /H3
			case 1053: // /H4
			case 1055: // /H5
			case 1057: // /H6
				// The heading font is popped before the separator is built, so the separator uses
				// the font of the surrounding text.
				popTextControl();
				b = newSeparator();
				align = defaultAlign;
				b.setAttrib(align);
				doc.addBox(b);
				break;
				
			case 1062: // LI
			{
				// For an unordered level, TYPE DISC, CIRCLE or SQUARE changes the marker from this
				// item on. For an ordered level, TYPE A, a, I, i or 1 does the same, matched
				// case-sensitively, and a positive VALUE resets the counter.
				int type = lists[listIndex].getType();
				if (type == 0) {
					String listType = t.getAttr("TYPE", true);
					if (listType != null) {
						int subTp = -1;
						if (listType.equals("DISC"))
							subTp = 0;
						else if (listType.equals("CIRCLE"))
							subTp = 1;
						else if (listType.equals("SQUARE"))
							subTp = 2;
						if (subTp >= 0) {
							lists[listIndex].setSubType(subTp);
						}
					}
				} else if (type == 1) {
					String listType = t.getAttr("TYPE");
					if (listType != null) {
						int subTp = -1;
						if (listType.equals("A"))
							subTp = 1;
						else if (listType.equals("a"))
							subTp = 2;
						else if (listType.equals("I"))
							subTp = 3;
						else if (listType.equals("i"))
							subTp = 4;
						else if (listType.equals("1"))
							subTp = 0;
						if (subTp >= 0) {
							lists[listIndex].setSubType(subTp);
						}
					}
					// Handle attribute "VALUE"
					int cnt = t.getInt("VALUE");
					if (cnt > 0)
						lists[listIndex].setCount(cnt);
				}
				Box bli = lists[listIndex].newBoxListItem(doc,
					tc.getSize());
				// At level 0 the item gets setAttrib(0).
				if (listIndex <= 0) {
					bli.setAttrib(0);
				}
				bli.setColor(tc.getColor());
				doc.addBox(bli);
				break;
			}
				
			case 1064: // MAP
			{
				// An unnamed MAP leaves any earlier imageMap in place; AREA tags feed the named
				// map until /MAP.
				String imageMapName = t.getAttr("NAME");
				if (imageMapName != null) {
					imageMap = doc.createImageMap(imageMapName);
				}
				break;
			}
				
			case 1065: // /MAP
				imageMap = null;
				break;
				
			case 1070: // OL
				if (lists[listIndex].getType() < 0) {
					doc.addBox(newSeparator());
				} else {
					doc.addBox(new BoxLineBreak(doc));
				}
				listDepth++;
				if (listDepth >= lists.length)
					listDepth = lists.length - 1;
				adjustListLevels(listIndex, listDepth);
				listIndex = listDepth;
				lists[listIndex].setType(1);
				String listType = t.getAttr("TYPE");
				// OL numbering defaults to subtype 0, the same code "1" maps to; a positive START
				// sets the first counter value.
				int subTp = 0;
				if (listType != null) {
					if (listType.equals("A"))
						subTp = 1;
					else if (listType.equals("a"))
						subTp = 2;
					else if (listType.equals("I"))
						subTp = 3;
					else if (listType.equals("i"))
						subTp = 4;
				}
				lists[listIndex].setSubType(subTp);
				int cnt = t.getInt("START");
				if (cnt > 0)
					lists[listIndex].setCount(cnt);
				break;
				
			case 1072: // P
				// P opens with a separator aligned by its ALIGN; /P puts the alignment back to
				// defaultAlign.
				b = newSeparator();
				// Handle attribue "ALIGN"
				alignment = t.getAttr("ALIGN", true);
				if (alignment != null) {
					if (alignment.equals("CENTER"))
						align = 2;
					else if (alignment.equals("RIGHT"))
						align = 3;
					else
						align = 1;
				} else {
					align = defaultAlign;
				}
				b.setAttrib(align);
				doc.addBox(b);
				break;
				
			case 1073: // /P
				b = newSeparator();
				align = defaultAlign;
				b.setAttrib(align);
				doc.addBox(b);
				break;
				
			case 1074: // PRE
				doc.addBox(newSeparator());
				// Whitespace is kept and the font is monospace until /PRE; nested PREs are not
				// counted, so the first /PRE turns whitespace keeping off.
				lex.setPreserveWhitespace(true);
				pushTextControl();
				tc = new TextControl(tc, FontInfo.setType(tc.getSize(), 1));
				break;
				
			case 1075: // /PRE
				lex.setPreserveWhitespace(false);
				popTextControl();
				b = new BoxParagraph(doc, tc.getSize());
				doc.addBox(b);
				break;
				
			case 1076: // S
			case 1086: // STRIKE
				pushTextControl();
				// S and STRIKE keep size, color and bold and set the italic flag, which addText
				// turns into setStrike on each word.
				tc = new TextControl(tc.getSize(), tc.getColor(), tc.isBold(), true);
				break;
				
			case 1077: // /S
			case 1087: // /STRIKE
				popTextControl();
				break;
				
			case 1092: // SUB
			case 1094: // SUP
				// SUB and SUP drop one size step, with a floor of 0, and move scriptLevel.
				// Example: x<SUP>2</SUP> lays out "2" at level 1, and /SUP brings the level back
				// to 0.
				size = FontInfo.getSize(tc.getSize());
				if (size > 0) {
					size--;
				}
				pushTextControl();
				tc = new TextControl(tc, FontInfo.withSize(tc.getSize(), size));
				if (name.equals("SUP")) {
					scriptLevel++;
				} else {
					scriptLevel--;
				}
				break;
				
			case 1093: // /SUB
			case 1095: // /SUP
				popTextControl();
				if (name.equals("/SUP")) {
					scriptLevel--;
				} else {
					scriptLevel++;
				}
				break;
	
			case 1096: // TABLE
			{
				int border = 0;
				int spacing = 0;
				int padding = 0;
				
				// A line break is added before the table; the table itself joins the document only
				// at /TABLE.
				b = new BoxLineBreak(doc);
				doc.addBox(b);
				border = t.getInt("BORDER");
				// When the BORDER number is negative, contains("BORDER") decides between a border of 1
				// and none.
				if (border < 0) {
					if (t.contains("BORDER"))
						border = 1;
					else
						border = 0;
				}
				// WIDTH uses the same negative encoding for percentages as HR, but a non-positive
				// value becomes 0.
				width = 0;
				String widthStr = t.getAttr("WIDTH");
				if (widthStr != null) {
					width = t.getInt("WIDTH");
					if (width > 0) {
						if (widthStr.indexOf("%") != -1)
							width = -width;
					} else {
						width = 0;
					}
				}
				BoxTable bt = new BoxTable(doc, width, border);
				bt.setColor(background);
				
				spacing = t.getInt("CELLSPACING");
				if (spacing >= 0)
					bt.setCellSpacing(spacing);
				padding = t.getInt("CELLPADDING");
				if (padding >= 0)
					bt.setCellPadding(padding);
				alignment = t.getAttr("ALIGN", true);
				if (alignment != null) {
					if (alignment.equals("LEFT"))
						bt.setAttrib(4);
					else if (alignment.equals("RIGHT"))
						bt.setAttrib(5);
				}
				// The new table becomes the document's current table, and the TR, TD and TH tags
				// that follow act on it.
				doc.setTable(bt);
				break;
			}
				
			case 1097: // /TABLE
			{
				// allocate runs before the table is added, followed by a line break; a /TABLE with
				// no open table only clears the table slot.
				BoxTable bt = doc.getTable();
				if (bt != null)
					bt.allocate();
				doc.setTable(null);
				if (bt != null) {
					doc.addBox(bt);
					doc.addBox(new BoxLineBreak(doc));
				}
				break;
			}
				
			case 1100: // TD
			case 1106: // TH
			
				// TD and TH outside a table are ignored. Spans below 1 become 1, and widths follow
				// the TABLE rule.
				if (doc.getTable() != null) {
					BoxTable bt = doc.getTable();
					width = 0;
					String widthStr = t.getAttr("WIDTH");
					if (widthStr != null) {
						width = t.getInt("WIDTH");
						if (width > 0) {
							if (widthStr.indexOf("%") != -1) {
								width = -width;
							}
						} else {
							width = 0;
						}
					}
					int colSpan = t.getInt("COLSPAN");
					int rowSpan = t.getInt("ROWSPAN");
					if (colSpan < 1)
						colSpan = 1;
					if (rowSpan < 1)
						rowSpan = 1;
					bt.addCell(colSpan, rowSpan, width);
					if (t.contains("NOWRAP")) {
						bt.markRowEnd();
					}
					c = t.getColor("BGCOLOR");
					if (c != null) {
						bt.setCellColor(c);
					}
					// TH is centered with the same addBreak(2) that ALIGN=CENTER uses, and a later
					// ALIGN adds its own break.
					if (name.equals("TH")) {
						bt.addBreak(2);
					}
					alignment = t.getAttr("ALIGN", true);
					if (alignment != null) {
						if (alignment.equals("CENTER"))
							bt.addBreak(2);
						else if (alignment.equals("RIGHT"))
							bt.addBreak(1);
						else if (alignment.equals("LEFT"))
							bt.addBreak(0);
					}
					String vAlign = t.getAttr("VALIGN", true);
					if (vAlign != null) {
						if (vAlign.equals("TOP"))
							bt.setCellValign(0);
						else if (vAlign.equals("MIDDLE"))
							bt.setCellValign(2);
						else if (vAlign.equals("BOTTOM"))
							bt.setCellValign(1);
					}
				}
				break;
				
			case 1104: // TR
				// TR starts a new row; its ALIGN and VALIGN set the row defaults through
				// setBreakType and setValign.
				if (doc.getTable() != null) {
					BoxTable bt = doc.getTable();
					bt.nextRow();
					alignment = t.getAttr("ALIGN", true);
					if (alignment != null) {
						if (alignment.equals("LEFT")) {
							bt.setBreakType(0);
						}
						if (alignment.equals("CENTER")) {
							bt.setBreakType(2);
						} else if (alignment.equals("RIGHT")) {
							bt.setBreakType(1);
						}
					}
					String vAlign = t.getAttr("VALIGN", true);
					if (vAlign != null) {
						if (vAlign.equals("TOP"))
							bt.setValign(0);
						else if (vAlign.equals("MIDDLE"))
							bt.setValign(2);
						else if (vAlign.equals("BOTTOM"))
							bt.setValign(1);
					}
				}
				break;
			case 1110: // U
				pushTextControl();
				// U keeps size, color and italic and sets the bold flag, which addText turns into
				// setUnderline.
				tc = new TextControl(tc.getSize(), tc.getColor(), true, tc.isItalic());
				break;
				
			case 1111: // /U
				popTextControl();
				break;
				
			default:
			}
		}
	}
	
	/**
	 * Always returns a BoxLineBreak, since BoxParagraph is assignable to it. A paragraph is only
	 * used when doc.getLastAddedBox() is not already a paragraph or line break, so block tags in a row do not
	 * stack gaps.
	 */
	private Box newSeparator() {
		// At the very start of the document, d is null, so the first separator is a paragraph.
		BoxLineBreak blb;
		Box d = doc.getLastAddedBox();
		if (d == null
				|| !(d instanceof BoxParagraph
						|| d instanceof BoxLineBreak)) {
			blb = new BoxParagraph(doc, tc.getSize());
		} else {
			blb = new BoxLineBreak(doc);
		}
		return blb;
	}
	
	/**
	 * Emits one indenting line break per level gained, or one outdenting break per level lost,
	 * resetting the ListInfo of each level left; equal levels give a plain line break. Example:
	 * going from 3 to 1 resets lists[2] and then lists[3], and adds two outdents.
	 */
	private void adjustListLevels(int oldLevel, int newLevel) {
		Box b;
		int diff = newLevel - oldLevel;
		if (diff > 0) {
			for (; diff > 0; diff--) {
				b = new BoxLineBreak(doc);
				b.setAttrib(9); // indent
				doc.addBox(b);
			}
		} else if (diff < 0) {
			for (; diff < 0; diff++) {
				lists[oldLevel + diff + 1].init();
				b = new BoxLineBreak(doc);
				b.setAttrib(10); // outdent
				doc.addBox(b);
			}
		} else {
			b = new BoxLineBreak(doc);
			doc.addBox(b);
		}
	}
	
	private void addText(String s) {
		// A null token adds nothing.
		if (s == null) {
			return;
		}
		
		Box b;
		// A separating space is added only when something is already collected and lex.isLeadingSpace() is
		// true.
		if (pendingText != null) {
			if (pendingText.length() >= 1 &&
					lex.isLeadingSpace()) {
				pendingText += (" " + s);
			} else {
				pendingText += s;
			}
			return;
		}
		// With lex.isPreserveWhitespace() set, a lone newline yields a line break. A second newline in a row, right
		// after a line break, yields a paragraph instead.
		if (lex.isPreserveWhitespace()
				&& s.equals("\n")) {
			b = doc.getLastAddedBox();
			if (! (b instanceof BoxLineBreak)) {
				b = new BoxLineBreak(doc);
				lastWord = null;
			} else {
				b = new BoxParagraph(doc, tc.getSize());
			}
		} else {
			// A word breaks before itself if Lex saw whitespace, if it follows a line break, or if
			// a tag just before it had leading space.
			boolean space = lex.isLeadingSpace()
								|| doc.getLastAddedBox() instanceof BoxLineBreak
								|| spaceBefore;
			BoxWord w = new BoxWord(doc, tc.getSize(), s);
			w.setBreakBefore(space);
			b = w;
			// The current scriptLevel raises or lowers the word for SUP and SUB.
			w.setBaseShift(scriptLevel);
			if (tc.isBold()) {
				w.setUnderline();
			}
			if (tc.isItalic()) {
				w.setStrike();
			}
			// Words inside an A HREF carry the link and its target frame.
			if (link != null) {
				w.setLink(link, linkTargetFrame);
			}
			w.setColor(tc.getColor());
			if (anchor != null) {
				w.setAnchor(anchor);
				anchor = null;
			}
			// lastWord tracks the newest word and is cleared when a preserved newline adds a line
			// break.
			lastWord = w;
		}
		doc.addBox(b);
	}
	
	/**
	 * Splits ARCHIVE on whitespace and commas, so "a.jar, b.jar" gives ["a.jar", "b.jar"];
	 * countTokens sizes the array exactly.
	 */
	private String[] splitArchive(String s) {
		String split[];
		StringTokenizer st = new StringTokenizer(s, " \t\n\r,");
		split = new String[st.countTokens()];
		try {
			int i = 0;
			while(st.hasMoreElements()) {
				split[i] = st.nextToken();
				i++;
			}
		} catch(NoSuchElementException e) {}
		return split;
	}
	
	/**
	 * Saves the current TextControl before a tag replaces it; the matching closing tag calls
	 * popTextControl.
	 */
	private void pushTextControl() {
		tcStack.push(tc);
	}
	
	private void popTextControl() {
		// With an empty stack the current TextControl stays as it is, so stray closing tags cannot
		// remove the base style.
		if (!tcStack.empty()) {
			tc = (TextControl)tcStack.pop();
		}
	}
}
