// Stand-in for androidmvp's UpdatableView (eu.moderntv.androidmvp, not served): what a presenter updates.
package eu.moderntv.androidmvp;

public interface UpdatableView {
}
