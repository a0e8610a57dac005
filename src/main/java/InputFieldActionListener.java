/*
 * When the input field fires, takes the parent's input text, lets musicfinder rewrite it, and
 * hands the result to dealOneLine.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InputFieldActionListener implements ActionListener
{
    SwingChat parent;

    public InputFieldActionListener(SwingChat par)
    {
        parent = par;
    }

    public void actionPerformed( ActionEvent e)
    {
	String inputString = parent.getInputText();
         
	inputString = parent.musicfinder.processLine(inputString);
	   
        // Set before dealOneLine runs, so that the line is handled while the send state is on.
        parent.isSendState=true;
	parent.dealOneLine(inputString);	
    }

}
