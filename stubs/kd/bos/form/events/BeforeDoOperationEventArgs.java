// Platform stand-in.
package kd.bos.form.events;

import java.util.EventObject;

public class BeforeDoOperationEventArgs extends EventObject {
    public BeforeDoOperationEventArgs(Object source) {
        super(source);
    }
}
