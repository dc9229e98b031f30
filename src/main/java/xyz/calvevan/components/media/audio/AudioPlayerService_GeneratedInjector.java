/*
 * Declares the hook a component calls to inject fields into an AudioPlayerService.
 */
package xyz.calvevan.components.media.audio;

public interface AudioPlayerService_GeneratedInjector {
  void injectAudioPlayerService(AudioPlayerService audioPlayerService);
}
