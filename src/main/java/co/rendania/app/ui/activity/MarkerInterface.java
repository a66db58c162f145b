/*
 * Empty interface that declares no members for implementers to provide.
 */
package co.rendania.app.ui.activity;

public interface MarkerInterface {

}
