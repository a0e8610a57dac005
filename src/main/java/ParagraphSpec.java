/**
 * Holds a paragraph's style, its content specs and a control-info string; the constructor is
 * protected, and only control info has getter and setter methods.
 */
class ParagraphSpec {
    public String style;
    public ContentSpec[] contents;
    public String controlInfo;

    protected ParagraphSpec(String style, ContentSpec[] contents,
			    String controlInfo) {
        this.style = style;
        this.contents = contents;
        this.controlInfo = controlInfo;
    }

    public String GetControlInfo() {
    	return controlInfo;
    }
    
    public void SetControlInfo(String info) {
    	controlInfo = info;
    }
}
