/*
 * Adapts a SelectCallback to the SelectClause interface by forwarding each onSelect call, with its
 * message and result, unchanged to the wrapped delegate.
 */
package app.channels;

import core.SelectCallback;
import core.SelectClause;
import internal.Message;

public final class SelectClauseHandler implements SelectClause {
    public final SelectCallback delegate;

    public SelectClauseHandler(SelectCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSelect(Message message, int result) {
        delegate.onSelect(message, result);
    }
}
