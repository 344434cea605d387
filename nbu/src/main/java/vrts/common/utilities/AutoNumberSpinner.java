package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * A whole-number field with up and down arrows. A typed number is taken when it lies between the
 * minimum and the maximum or is one of the allowed longs; otherwise the field goes back to the
 * value. A spinner allowed to be blank can show no value at all, which isBlank reports. Focus on
 * the field reaches the spinner's focus listeners with the spinner as the source, and change
 * listeners hear of every new value.
 */
public class AutoNumberSpinner extends JPanel {

    private JTextField       field_;
    private BasicArrowButton up_ = new BasicArrowButton(SwingConstants.NORTH);
    private BasicArrowButton down_ = new BasicArrowButton(SwingConstants.SOUTH);
    private int     value_ = 0;
    private int     minimum_;
    private int     maximum_;
    private long[]  allowedLongs_ = new long[0];
    private boolean allowBlank_ = false;

    public AutoNumberSpinner(int columns, int value, int minimum, int maximum) {
        super(new BorderLayout());
        minimum_ = minimum;
        maximum_ = maximum;
        field_ = new JTextField(columns);
        field_.setHorizontalAlignment(JTextField.RIGHT);
        field_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                commit();
            }
        });
        field_.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
                forward(e);
            }

            public void focusLost(FocusEvent e) {
                commit();
                forward(e);
            }
        });
        ActionListener step = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                long n = isBlank() ? minimum_
                    : (long) getCurrentValue() + (e.getSource() == up_ ? 1 : -1);
                setCurrentValue((int) Math.max(minimum_, Math.min(maximum_, n)));
                field_.requestFocusInWindow();
            }
        };
        up_.addActionListener(step);
        down_.addActionListener(step);
        JPanel arrows = new JPanel(new GridLayout(2, 1));
        arrows.add(up_);
        arrows.add(down_);
        arrows.setPreferredSize(new Dimension(14, field_.getPreferredSize().height));
        add(field_, BorderLayout.CENTER);
        add(arrows, BorderLayout.EAST);
        setCurrentValue(value);
    }

    /**
     * Values taken although they lie outside the minimum and maximum.
     */
    public void setAllowedLongs(long[] allowedLongs) {
        allowedLongs_ = allowedLongs;
    }

    public void setAllowBlank(boolean allowBlank) {
        allowBlank_ = allowBlank;
    }

    /**
     * Empties the field when the spinner is allowed to be blank.
     */
    public void setBlank() {
        if (allowBlank_) {
            field_.setText("");
            fireStateChanged();
        }
    }

    public boolean isBlank() {
        return allowBlank_ && field_.getText().trim().length() == 0;
    }

    public int getCurrentValue() {
        commit();
        return value_;
    }

    public void setCurrentValue(int value) {
        boolean changed = value != value_ || isBlank();
        value_ = value;
        field_.setText(String.valueOf(value));
        if (changed) {
            fireStateChanged();
        }
    }

    public void addChangeListener(ChangeListener l) {
        listenerList.add(ChangeListener.class, l);
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        field_.setEnabled(enabled);
        up_.setEnabled(enabled);
        down_.setEnabled(enabled);
    }

    /**
     * Takes the typed number when it is allowed; otherwise the field shows the value again.
     */
    private void commit() {
        if (isBlank()) {
            return;
        }
        long n = value_;
        try {
            n = Long.parseLong(field_.getText().trim());
        } catch (NumberFormatException e) {
            // not a number: the value stays
        }
        boolean allowed = n >= minimum_ && n <= maximum_;
        for (int i = 0; i < allowedLongs_.length; i++) {
            allowed = allowed || n == allowedLongs_[i];
        }
        setCurrentValue(allowed ? (int) n : value_);
    }

    /**
     * The field's focus, told to the spinner's focus listeners as the spinner's own.
     */
    private void forward(FocusEvent e) {
        processFocusEvent(new FocusEvent(this, e.getID(), e.isTemporary()));
    }

    private void fireStateChanged() {
        ChangeListener[] listeners = listenerList.getListeners(ChangeListener.class);
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].stateChanged(new ChangeEvent(this));
        }
    }
}
