/*
 * Lays out the parent window in three stacked GridBag panels: a top panel with the animation and
 * control panels, a middle panel with the text scroll pane and user pane, and a bottom panel with
 * the input field and store button. arrange builds each inner panel, then stacks them in one
 * column of the content pane. The parent's showBar flag decides whether the animation panel, the
 * user pane and the whole top panel are added, and how tall the middle panel is.
 */
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

class UserInterfaceManager{
  /**
   * Window whose content pane is filled and whose components and showBar flag arrange reads.
   */
  SwingChat parent;

  public UserInterfaceManager(SwingChat parent){
    this.parent = parent;//set the parent
  }//end of UserInterfaceManager

  public void arrange(){
    GridBagConstraints c  = new GridBagConstraints();
    GridBagLayout gridbag = new GridBagLayout();
    parent.getContentPane().setLayout(gridbag);

    GridBagLayout topGridbag = new GridBagLayout();
    JPanel topPanel = new JPanel(topGridbag);
    GridBagConstraints topC  = new GridBagConstraints();
    if(parent.showBar)
      topC.fill = GridBagConstraints.BOTH;
    else
      topC.fill = GridBagConstraints.NONE;    
    topC.gridx = 1;
    topC.gridy = 1;
    topC.gridwidth = 1;
    topC.gridheight = 3;
    topC.weightx = 1.0;
    topC.weighty = 3.0;
    // Constraints are stored for aniPanel even when it is not added; setConstraints only records
    // them.
    topGridbag.setConstraints(parent.aniPanel,topC);
    if(parent.showBar)
      topPanel.add(parent.aniPanel);
    if(parent.showBar)
      topC.fill = GridBagConstraints.BOTH;
    else
      topC.fill = GridBagConstraints.NONE;    
    topC.gridx = 1;
    // RELATIVE places the control panel just below the previously added component, so it sits
    // under the three-row animation panel.
    topC.gridy = GridBagConstraints.RELATIVE;
    topC.gridwidth = 1;
    topC.gridheight = 1;
    topC.weightx = 1.0;
    topC.weighty = 1.0;
    topGridbag.setConstraints(parent.controlPanel, topC);
    topPanel.add(parent.controlPanel);

    GridBagLayout middleGridbag = new GridBagLayout();
    JPanel middlePanel = new JPanel(middleGridbag);
    GridBagConstraints middleC = new GridBagConstraints();
    middleC.fill = GridBagConstraints.BOTH;
    middleC.gridx = 1;
    middleC.gridy = 1;
    middleC.gridwidth = 6;
    middleC.gridheight = 16;
    middleC.weightx = 6.0;
    middleC.weighty = 16.0;
    middleGridbag.setConstraints(parent.textScrollPane,middleC);
    middlePanel.add(parent.textScrollPane);
    middleC.fill = GridBagConstraints.BOTH;
    middleC.gridx =GridBagConstraints.RELATIVE;
    middleC.gridy =1;
    middleC.gridwidth = 1;
    middleC.gridheight = 16;
    middleC.weightx = 1.0;
    middleC.weighty = 16.0;
    // These overwrite the width, height and weighty set just above, so the user pane takes the
    // rest of the row beside the six-column text pane and spans 12 rows.
    middleC.gridwidth = GridBagConstraints.REMAINDER;
    middleC.gridheight = 12;
    middleC.weighty = 12.0;
    middleGridbag.setConstraints(parent.userPane, middleC);
    if(parent.showBar)
      middlePanel.add(parent.userPane);    
    
    GridBagLayout bottomGridbag = new GridBagLayout();
    JPanel inputPanel = new JPanel(bottomGridbag);
    GridBagConstraints bottomC = new GridBagConstraints();
    bottomC.fill = GridBagConstraints.BOTH;
    bottomC.fill = GridBagConstraints.BOTH;
    bottomC.gridx = 1;
    bottomC.gridy = 1; 
    bottomC.gridwidth = 28;
    bottomC.gridheight = 1;
    // Extra width is shared by weight, so the field gets 28 of every 29 spare pixels and the
    // button 1.
    bottomC.weightx = 28.0;
    bottomC.weighty = 0.0;
    bottomGridbag.setConstraints(parent.inputField,bottomC);
    inputPanel.add(parent.inputField);
    bottomC.gridx = GridBagConstraints.RELATIVE;
    bottomC.gridy = 1;
    bottomC.gridwidth = 1;
    bottomC.gridheight = 1;
    bottomC.weightx = 1.0;
    bottomC.weighty = 0.0;
    bottomGridbag.setConstraints(parent.storeButton,bottomC);
    inputPanel.add(parent.storeButton);

    if(parent.showBar){
      c.fill = GridBagConstraints.BOTH;
      c.gridx = 1;
      c.gridy = 1;
      c.gridwidth = 1;
      c.gridheight = 2;
      c.weightx = 1.0;
      c.weighty = 2.0;
      gridbag.setConstraints(topPanel, c);
      parent.getContentPane().add(topPanel);      
    }//end of if
    c.fill = GridBagConstraints.BOTH;
    c.gridx = 1;
    c.gridy = GridBagConstraints.RELATIVE;
    c.gridwidth = 1;
    c.gridheight = 16;
    // Without the top panel, the middle panel spans 20 rows instead of 16.
    if(!parent.showBar)
      c.gridheight = 20;
    c.weightx = 1.0;
    c.weighty = 10.0;
    gridbag.setConstraints(middlePanel, c);
    parent.getContentPane().add(middlePanel);

    c.fill = GridBagConstraints.BOTH;
    c.gridx = 1;
    c.gridy = GridBagConstraints.RELATIVE;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.weightx = 1.0;
    // A weighty of 0 keeps the input row at its preferred height while the middle panel (weighty
    // 10) and the top panel (weighty 2) absorb vertical resizing.
    c.weighty = 0.0;
    gridbag.setConstraints(inputPanel, c);
    parent.getContentPane().add(inputPanel);
  }//end of arrange
}
