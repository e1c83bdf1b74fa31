// Stands in for Guava's obfuscated `base.y_2`, the MoreObjects.ToStringHelper.ValueHolder role: one value of a
// toString helper's chain (s = value, t = next holder).
package com.google.common.base;

public final class y_2 {
    /** Holder kind: 0 for a plain value. */
    public final int kind;
    public String name;
    public Object s;
    public y_2 t;

    public y_2(int kind) {
        this.kind = kind;
    }

    /** "name=value" (or the value alone) of this holder and the ones after it, comma separated. */
    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        for (y_2 holder = this; holder != null; holder = holder.t) {
            if (out.length() > 0) out.append(", ");
            if (holder.name != null) out.append(holder.name).append('=');
            out.append(holder.s);
        }
        return out.toString();
    }
}
