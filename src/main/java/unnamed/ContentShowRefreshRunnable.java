package unnamed;

/** A jump link reloads the content: the progress shows until it arrives. */
final class ContentShowRefreshRunnable implements Runnable {
    private final ContentShowWebViewClient client;

    ContentShowRefreshRunnable(ContentShowWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        if (client.contentView.loading) client.contentView.progressDialog.show();
    }
}
