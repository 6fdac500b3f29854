// Platform stand-in.
package kd.bos.metadata.entity.commonfield;

import kd.bos.dataentity.entity.LocaleString;

public class CheckBoxField {
    /**
     * Setters here keep nothing, while the platform field stores these settings.
     */
    public void setKey(String key) {
    }

    public void setName(LocaleString name) {
    }

    public void setShowStyle(int showStyle) {
    }

    public void setDefValue(boolean defValue) {
    }
}
