/* Stand-in for AndroidAutoSize's ExternalAdaptManager (see AutoSizeConfig): nothing is registered. */
package me.jessyan.autosize;

public class ExternalAdaptManager {
}
