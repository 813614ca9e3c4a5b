package simply.learn.logic;

/**
 * A screen that can share progress, such as an earned badge.
 */
public interface ProgressSource {
    FacebookSharer getSharer();
}
