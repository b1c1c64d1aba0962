/*
 * Immutable pair of a field name and a value forming one equality condition. A list of these is
 * combined so that every condition must match.
 */
package de.lanmefen.baselibs.persistence.repository;

import java.io.Serializable;

/**
 * One condition of a query: the named entity field must equal the value.
 */
public class QueryFilter implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final String fieldName;
  private final Object value;

  public QueryFilter(String fieldName, Object value)
  {
    this.fieldName = fieldName;
    this.value = value;
  }

  public String getFieldName()
  {
    return this.fieldName;
  }

  public Object getValue()
  {
    return this.value;
  }
}
