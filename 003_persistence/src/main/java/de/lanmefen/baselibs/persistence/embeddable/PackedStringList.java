package de.lanmefen.baselibs.persistence.embeddable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;

/**
 * A list of strings stored in a packed format using the ASCII 'File separator' symbol 1C.
 *
 * @deprecated packed format should no longer be used
 */
@Embeddable
@Access(AccessType.FIELD)
@Deprecated
public class PackedStringList implements Iterable<String>
{
  /**
   * The file separator character never appears in ordinary text, so it can delimit elements inside
   * a single column value.
   */
  private static final String DELIM = "\u001C";

  /**
   * The whole list is stored as one string in this column. Null means the list is empty.
   */
  @Column(name = "VALUES")
  String values;

  /**
   * Gets the values as an unmodifiable list.
   *
   * @return the values
   */
  public List<String> getValues()
  {
    // setValues and clear store an empty list as null, so null reads back as no elements.
    if (this.values == null)
    {
      return Collections.emptyList();
    }

    List<String> valueList = new ArrayList<>();
    // The limit -1 keeps trailing empty elements. An empty stored string yields a list with one
    // empty element.
    for (String s : this.values.split(DELIM, -1))
    {
      valueList.add(s);
    }
    return Collections.unmodifiableList(valueList);
  }

  /**
   * Sets the values from a list.
   *
   * @param valueList
   *          the value list
   */
  public void setValues(List<String> valueList)
  {
    // A null or empty list is stored as null rather than as an empty string.
    if (valueList == null || valueList.isEmpty())
    {
      this.values = null;
      return;
    }

    StringBuilder buf = new StringBuilder();
    int count = 0;
    for (String s : valueList)
    {
      if (count++ != 0)
      {
        buf.append(DELIM);
      }
      // Delimiters inside an element become spaces, so the element count survives a round trip.
      // For example, ["a","b"] is stored as "a", delimiter, "b".
      buf.append(s.replace(DELIM, " "));
    }
    this.values = buf.toString();
  }

  /**
   * Add a value.
   *
   * @param value
   *          the value
   */
  public void addValue(String value)
  {
    if (this.values == null)
    {
      this.values = value;
    }
    else
    {
      this.values = this.values + DELIM + value;
    }
  }

  /**
   * Remove all values.
   */
  public void clear()
  {
    this.values = null;
  }

  @Override
  public String toString()
  {
    // The delimiter is shown as "|" for readability. An empty list prints as "".
    return this.values != null ? this.values.replace(DELIM, "|") : "";
  }

  @Override
  public Iterator<String> iterator()
  {
    return getValues().iterator();
  }
}
