package vrts.nbu.admin.common;

import java.util.EventObject;

import vrts.common.utilities.framework.BaseInfo;

/**
 * Tells a BaseInfoListener that an information object was selected; the source is the wrapper
 * that shows it.
 */
public class BaseInfoSelectionEvent extends EventObject {

    public BaseInfoSelectionEvent(Object source, BaseInfo baseInfo) {
        super(source);
    }
}
