/*
 * A text field that sends its action events to the parent through an InputFieldActionListener and
 * takes a PasteCopyPopupMenu as its mouse listener.
 */
import javax.swing.JTextField;

class InputField extends JTextField
{
    SwingChat parent;

    public InputField(SwingChat par)
    {
        parent = par;

        addActionListener(new InputFieldActionListener(parent));     
    
        addMouseListener(new PasteCopyPopupMenu(parent, this));
    }
     


}
