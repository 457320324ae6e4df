/*
 * Immutable holder that pairs a waiter with its select clause; toString shows the wrapped clause.
 */
package app.channels;

import core.SelectClause;

public final class WaiterEB {
    public final SelectClause clause;

    public WaiterEB(SelectClause clause) {
        this.clause = clause;
    }

    @Override
    public String toString() {
        return "WaiterEB(" + clause + ')';
    }
}
