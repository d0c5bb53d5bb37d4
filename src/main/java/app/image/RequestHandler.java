/*
 * Base for Context-bound loaders: canHandle picks requests by their Uri, and load turns one into a
 * Result or throws IOException.
 */
package app.image;

import android.content.Context;

import java.io.IOException;

public abstract class RequestHandler {

    protected final Context context;

    public RequestHandler(Context context) {
        this.context = context;
    }

    public abstract boolean canHandle(Request request);

    public abstract Utils.Result load(Request request, int networkPolicy) throws IOException;
}
