/*
 * Contract for objects that can report a name to show for themselves.
 */
package de.lanmefen.baselibs.utils.annotation;

public interface Displayable {
  public String getDisplayName();
}
