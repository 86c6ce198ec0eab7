package com.solsalor;

/**
 * Callback that is given a widget and one code point to handle.
 */
public interface TextProcessor {
  void process(TextWidget fullObject,int codepoint);
}
