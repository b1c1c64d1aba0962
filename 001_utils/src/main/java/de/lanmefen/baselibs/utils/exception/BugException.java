/*
 * Unchecked exception type offering the three usual RuntimeException constructors (message only,
 * cause only, or both), each passing its arguments straight to the superclass.
 */
package de.lanmefen.baselibs.utils.exception;

/**
 * Unchecked exception for programming errors and states that must not occur.
 */
public class BugException extends RuntimeException {
  private static final long serialVersionUID = 1L;

  public BugException(String msg) {
    super(msg);
  }

  public BugException(Throwable cause) {
    super(cause);
  }

  public BugException(String msg, Throwable cause) {
    super(msg, cause);
  }
}
