// Stand-in for the RongCloud IM SDK (io.rong.imlib), written from this app's calls: thrown when a
// message type to register has no @MessageTag.
package io.rong.imlib;

public class AnnotationNotFoundException extends Exception {

    public AnnotationNotFoundException(String message) {
        super(message);
    }
}
