/*
 * Holds a recognition state string and a result string, both nullable.
 */
package co.rendania.speech.recognizer.k2

class K2AsrBean {
    var state: String? = null
    var result: String? = null
}
