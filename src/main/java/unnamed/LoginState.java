/*
 * Two mutable static fields, one value per process, read and written directly by callers.
 */
package unnamed;

/**
 * Process-wide state of an open (third-party) registration: UserRegister sets it when the
 * request's opentype is "2". Nothing here is persisted.
 */
public class LoginState {
    public static boolean openRegistered;
    public static String openNickname;
}
