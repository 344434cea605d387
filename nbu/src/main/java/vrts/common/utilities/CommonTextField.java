package vrts.common.utilities;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.DocumentFilter;

/**
 * The text field of the GUI's forms. A validator keeps out the text it refuses.
 */
public class CommonTextField extends JTextField {

    public CommonTextField(int columns) {
        super(columns);
    }

    public CommonTextField(String text, int columns) {
        super(text, columns);
    }

    /**
     * From now on, text is typed or pasted through the validator.
     */
    public void addValidator(DocumentFilter validator) {
        ((AbstractDocument) getDocument()).setDocumentFilter(validator);
    }
}
