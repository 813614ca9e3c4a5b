package simply.learn.view;

/**
 * The screen a QuizSession reports to.
 */
public interface QuizView {
    void showQuizFinished(String textBody);

    boolean tryUnlockBadge();
}
