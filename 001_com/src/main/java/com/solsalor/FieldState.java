/*
 * Bundles an EditField with metrics, a layout and two arrays, which start null.
 */
package com.solsalor;

public class FieldState
{
  public EditField editField = new EditField();

  Metrics metrics = new Metrics();
  Layout layout = new Layout();

  public Object[] items;
  public Object[] history;

  FieldState()
  {
  }
}
