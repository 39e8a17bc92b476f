/*
 * Checked exception that optionally carries a detail message passed to the Exception superclass.
 */
package cn.zalravio.plug.bannerview.exception;

public class ClassTypeException extends Exception {
    public ClassTypeException() {
        super();
    }

    public ClassTypeException(String detailMessage) {
        super(detailMessage);
    }
}
