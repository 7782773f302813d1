/* Stand-in for the NetBeans 3 Open APIs: only what this project's modules call. */
package org.openide;

/** What a dialog shows, and the option the user chose in it. */
public class NotifyDescriptor {
    public static final Object OK_OPTION = "OK";
    public static final Object CANCEL_OPTION = "Cancel";
    public static final Object CLOSED_OPTION = "Closed";

    private final Object message;
    private final String title;
    private Object value;

    public NotifyDescriptor(Object message, String title) {
        this.message = message;
        this.title = title;
    }

    public Object getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /** A plain message to the user. */
    public static class Message extends NotifyDescriptor {
        public Message(Object message) {
            super(message, "Message");
        }
    }
}
