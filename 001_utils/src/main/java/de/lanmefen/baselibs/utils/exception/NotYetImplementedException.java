/*
 * Deprecated BugException subtype marking code that is not implemented.
 */
package de.lanmefen.baselibs.utils.exception;

@Deprecated
public class NotYetImplementedException extends BugException {
  private static final long serialVersionUID = 1L;

  public NotYetImplementedException() {
    // The cast picks BugException's String constructor, so the message is null.
    super((String) null);
  }

  public NotYetImplementedException(String msg) {
    super(msg);
  }
}
