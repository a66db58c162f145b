package co.rendania.etuner_file;

/**
 * View id resource; the value must equal the id assigned in the packaged resources.
 */
public final class R$id {

  private R$id() {
  }

  public static int iv_file_empty = 2131362823;
}
