/*
 * An empty AWT Component subclass that adds no fields or behavior.
 */
package com.solsalor;

import java.awt.Component;

class FilterComponent extends Component {
}
