/*
 * Adds no behaviour of its own: the constructor passes a guide repository, logo loader and channel
 * lists repository unchanged to ChannelGuideViewModel.
 */
package app.homelive;

import app.repository.ChannelListsRepository;
import app.repository.GuideRepository;

import channel.guide.ChannelGuideViewModel;
import channel.guide.ChannelLogoLoader;

public class HomeLiveViewModel extends ChannelGuideViewModel {
    public HomeLiveViewModel(
            GuideRepository dataSource,
            ChannelLogoLoader repository,
            ChannelListsRepository scheduler
    ) {
        super(dataSource, repository, scheduler);
    }
}
