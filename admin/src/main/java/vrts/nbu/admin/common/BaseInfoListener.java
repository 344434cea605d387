package vrts.nbu.admin.common;

/**
 * Hears that a wrapper's information object was selected.
 */
public interface BaseInfoListener {

    void baseInfoSelected(BaseInfoSelectionEvent evt);
}
