/* Stand-in for an extension of the outside library org.a, which can't be had. */
package org.a.b;

public class c {
}
