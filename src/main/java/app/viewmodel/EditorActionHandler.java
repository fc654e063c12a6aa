package app.viewmodel;

class EditorActionHandler implements m.d.b_2<Integer> {
    final EmojiInputViewModel inputViewModel;

    EditorActionHandler(EmojiInputViewModel inputViewModel) {
        this.inputViewModel = inputViewModel;
    }

    @Override
    public void call(Integer n) {
        // Only code 4 sends. Every other editor action code is ignored.
        if (n == 4) {
            this.inputViewModel.viewModel.sender.send();
        }
    }
}
