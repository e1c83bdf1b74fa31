package com.lanterel.azlpds;

/**
 * Data-binding variable ids, as the binding classes use them (page 2, viewModel 5, vm 6).
 */
public class BR {
    /**
     * _all (0) stands for every variable at once. The other ids must match the keys of the
     * bindings' variables maps.
     */
    public static final int _all = 0;
    public static final int item = 1;
    public static final int page = 2;
    public static final int selectedItem = 3;
    public static final int selectedSpeed = 4;
    public static final int viewModel = 5;
    public static final int vm = 6;
}
