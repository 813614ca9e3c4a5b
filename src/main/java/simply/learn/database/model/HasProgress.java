/*
 * Gives Word and Sentence one accessor for their linked CardRecord.
 */
package simply.learn.database.model;

public interface HasProgress {
    CardRecord getProgress();
}
