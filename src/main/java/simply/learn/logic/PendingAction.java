/*
 * Whether FacebookSharer still owes a status post; it is saved by name across activity recreation.
 */
package simply.learn.logic;

enum PendingAction {
    NONE,
    POST_STATUS_UPDATE
}
