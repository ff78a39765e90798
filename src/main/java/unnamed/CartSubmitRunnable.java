package unnamed;

/** Posted by the checkout button: submits the cart on a worker thread. */
final class CartSubmitRunnable implements Runnable {
    final CartCheckoutClickListener listener;

    CartSubmitRunnable(CartCheckoutClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        new Thread(new CartSubmitTask(this)).start();
    }
}
