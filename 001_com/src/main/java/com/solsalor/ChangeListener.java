/*
 * No-argument callback that EditField invokes after text or selection changes.
 */
package com.solsalor;

public interface ChangeListener
{
  public void onChanged();
}
