/*
 * Lets the user choose which trigger a PublishedTrigger publishes, from a single name row.
 * setPubTrigger fills the choices, selects the current trigger and writes it back through
 * setSelectedTrigger, which repaints the visual database panel. Later selections in
 * domainsComboBox take the same path.
 */
package COM.telvarel.ui.panel;

import c8e.cc.PublishedTrigger;
import c8e.cc.b;
import c8e.cd.n;
import c8e.e.p_;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class PubTriggerEditPanel extends EditPanel
{
	PublishedTrigger pubTrigger;
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	JPanel jPanel2 = new JPanel();
	JLabel jLabel1 = new JLabel();
	BorderLayout borderLayout2 = new BorderLayout();
	n domainsComboBox = new n();
   
	//Construct the panel
   public PubTriggerEditPanel()
   {
      try
      {
         jbInit();
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
   }

   //Component initialization
   public void jbInit() throws Exception
   {
   	// Vertical flow stacks the single row panel, whose label sits on the left while the combo
   	// fills the centre.
   	this.setLayout(verticalFlowLayout1);
   	jPanel2.setLayout(borderLayout2);
   	
		jLabel1.setText(p_.getTextMessage("CV_Name"));
   	jLabel1.setPreferredSize(new Dimension(100, 15));
   	
		domainsComboBox.addItemListener(new ItemListener()
   	{
			public void itemStateChanged(ItemEvent e)
			{ domainsComboBox_itemStateChanged(e); }
		});
		
		this.add(jPanel2, null);
   	jPanel2.add(jLabel1, BorderLayout.WEST);
   	jPanel2.add(domainsComboBox, BorderLayout.CENTER);
   	}
	public void setPubTrigger(PublishedTrigger pubTrigger)
	{
		this.pubTrigger = pubTrigger;
		// A null trigger is stored and nothing is loaded. setEnabled and setSelectedTrigger would
		// throw on the null field.
		if (this.pubTrigger == null)
		{ return; }
		domainsComboBox.setDomains(this.pubTrigger.getAvailableTriggers());
		domainsComboBox.setSelectedDomain(this.pubTrigger.getTrigger());
		setSelectedTrigger(this.pubTrigger.getTrigger());
		setEnabled();
		}
	public PublishedTrigger getPubTrigger()
	{ return pubTrigger; }
	/**
	 * The choice can change only while isAdded() is true.
	 */
	public void setEnabled()
	{ domainsComboBox.setEnabled (pubTrigger.isAdded()); }
	public void setSelectedTrigger(b pubTrigger)
	{
		// The parameter shadows the field, so this. is needed to reach the model.
		this.pubTrigger.setTrigger (pubTrigger);
		getVisualDatabasePanel().repaint();
		}
	public void setSelectedTrigger()
	{ setSelectedTrigger((b)domainsComboBox.getSelectedDomain()); }
	void domainsComboBox_itemStateChanged(ItemEvent e)
	{ if (e.getStateChange() == ItemEvent.SELECTED) setSelectedTrigger(); }
	}
