package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * A message box: an optional image on the left, the text, and an OK button that closes it.
 */
public class AttentionDialog extends JDialog {

    private JLabel    imageLabel = new JLabel();
    private JTextArea textArea = new JTextArea();

    /**
     * A modal message box with an image; the image may be null and set later.
     */
    public AttentionDialog(Frame parent, String text, Image image, String title) {
        this(parent, text, title, true);
        setImage(image);
    }

    public AttentionDialog(Frame parent, String text, String title, boolean modal) {
        super(parent, title, modal);

        textArea.setText(text);
        textArea.setEditable(false);
        textArea.setOpaque(false);
        textArea.setFocusable(false);
        textArea.setFont(UIManager.getFont("Label.font"));

        JButton ok = new JButton("OK");
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setVisible(false);
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER));
        buttons.add(ok);

        JPanel p = new JPanel(new BorderLayout(10, 10));
        p.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        p.add(imageLabel, BorderLayout.WEST);
        p.add(textArea, BorderLayout.CENTER);
        p.add(buttons, BorderLayout.SOUTH);
        setContentPane(p);
        getRootPane().setDefaultButton(ok);
        pack();
    }

    public void setImage(Image image) {
        imageLabel.setIcon(image == null ? null : new ImageIcon(image));
    }

    public void setText(String text) {
        textArea.setText(text);
    }

    /**
     * Fits the dialog to its contents and centres it on its owner.
     */
    public static void resizeDialog(AttentionDialog dlg) {
        dlg.pack();
        dlg.setLocationRelativeTo(dlg.getOwner());
    }

    /**
     * A modal message box of a JOptionPane message type (0 is an error).
     */
    public static void showMessageDialog(Frame parent, String msg, String title, int type) {
        JOptionPane.showMessageDialog(parent, msg, title, type);
    }
}
