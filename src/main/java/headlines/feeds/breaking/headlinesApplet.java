/*
 * Declares an applet that adds nothing to what BaseApplet provides.
 */
package headlines.feeds.breaking;

import app.client.applet.BaseApplet;

public class headlinesApplet extends BaseApplet
{

}
