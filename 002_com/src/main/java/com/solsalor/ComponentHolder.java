/*
 * Subclasses java.awt.Component without adding any members.
 */
package com.solsalor;

import java.awt.Component;

class ComponentHolder extends Component
{
}
