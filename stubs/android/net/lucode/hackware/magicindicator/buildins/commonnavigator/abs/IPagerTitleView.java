// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, androidx flavour), written for this app.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A tab title (a View) told how selected it is. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** The pager is moving away from this tab; leavePercent runs from 0 to 1. */
    void onLeave(int index, int totalCount, float leavePercent);

    /** The pager is moving to this tab; enterPercent runs from 0 to 1. */
    void onEnter(int index, int totalCount, float enterPercent);
}
