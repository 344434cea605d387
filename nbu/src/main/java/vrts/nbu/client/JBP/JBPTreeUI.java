package vrts.nbu.client.JBP;

import javax.swing.plaf.basic.BasicTreeUI;

/**
 * The look of the directory tree: Swing's basic tree, which draws expand/collapse boxes and no
 * lines.
 */
public class JBPTreeUI extends BasicTreeUI {
}
