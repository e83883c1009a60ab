/*
 * Exposes the boxed Boolean.TRUE and Boolean.FALSE instances as shared constants.
 */
package sa;

public final class BooleanConstants {
    public static final Boolean TRUE = Boolean.TRUE;
    public static final Boolean FALSE = Boolean.FALSE;
}
