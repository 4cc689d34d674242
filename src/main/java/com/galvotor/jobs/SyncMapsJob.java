/*
 * Downloads one page of maps from the map service, records how many arrived, sets a last-updated
 * time on the sync result, and stores the maps. Before storing, each map's data sources are
 * adjusted. Exhibitor and MapBuzz sources get their feature JSON fetched through the feature
 * service and attached. Tile sources get their host prefix rewritten when compressed tiles exist.
 * Map.createOrUpdate runs only after every source is processed, so an exception from any feature
 * request leaves the whole page unstored.
 */
package com.galvotor.jobs;

import android.net.Uri;

import com.galvotor.api.dto.DataSourceDTO;
import com.galvotor.api.dto.MapDTO;
import com.galvotor.api.services.FeatureService;
import com.galvotor.api.services.MapService;
import com.galvotor.api.utils.ResponseUtils;
import com.galvotor.config.Config;
import com.galvotor.models.Map;
import com.galvotor.util.DateUtils;
import com.galvotor.util.Log;

import java.util.HashMap;
import java.util.List;

import retrofit.client.Response;

public class SyncMapsJob extends SyncJob
{
    private static final String TAG              = "SyncMapsJob";
    
    /**
     * Page number handed unchanged to MapService.list; each job instance fetches just that one
     * page.
     */
    private int     mPage;

    public SyncMapsJob(Config config, int page)
    {
        super(config);
        mPage = page;
    }

    @Override
    public void sync() throws Exception
    {
        MapService mapService = getClient().getMapService();
        List<MapDTO> maps = mapService.list(mPage);
        mSyncResult.setDownloadCount(maps.size());

        // An empty page stores nothing and uses the current time as the last-updated record time.
        if (maps.isEmpty())
        {
            mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());
        }
        else
        {
            // Uses the updatedOn of the final element, so for maps [A, B, C] the recorded time is
            // C.updatedOn whatever the order of the list.
            mSyncResult.setLastUpdatedRecordTime(maps.get(maps.size() - 1).updatedOn);

            SyncMapTilesHelper mapTilesHelper = new SyncMapTilesHelper(getConfig());
            // Checked once per page rather than per data source; the result gates the tile path
            // rewrite below.
            boolean hasCompressedTiles = mapTilesHelper.compressedTilesExist();
            Log.v(TAG, "Compressed tiles Exist = " + hasCompressedTiles);

            for (MapDTO map : maps)
            {
                for (DataSourceDTO dataSource : map.dataSources)
                {
                    if (dataSource.type.equals("ExhibitorMapDataSource") || dataSource.type.equals("MapBuzzMapDataSource"))
                    {
                        // Puts the source's own id into the {id} placeholder, so a path ending
                        // "{id}" with id 7 ends "7".
                        String sourcePath = dataSource.path.replace("{id}", String.valueOf(dataSource.id));

                        Uri uri = Uri.parse(sourcePath);
                        Log.v(TAG, "----PATH---- " + uri.getPath());

                        HashMap<String, String> params = new HashMap<String, String>();
                        // Only map_data_source_id is forwarded from the query string; if the path
                        // lacks it, getQueryParameter returns null and that null is stored as the
                        // value.
                        params.put("map_data_source_id", uri.getQueryParameter("map_data_source_id"));
                        Log.v(TAG, "----PARAMS---- " + params);

                        FeatureService featureService = getClient().getFeatureService();
                        String path = uri.getPath();
                        // Makes the path relative for the service call, e.g. "/features/7" becomes
                        // "features/7".
                        if (path.startsWith("/")) // Strip a leading '/' from the path
                            path = path.substring(1);
                        Response response = featureService.member(path, params);
                        // The raw body is kept on the DTO and persisted together with the map by
                        // createOrUpdate.
                        dataSource.featuresJson = ResponseUtils.getResponseBody(response);
                    }
                    else if (hasCompressedTiles && dataSource.type.equals("TileMapDataSource"))
                    {
                        // Either tile host prefix becomes a path rooted at the conference id, e.g.
                        // with conference id 12 the prefix turns into "/12/" and the rest of the
                        // path is kept.
                        dataSource.path = dataSource.path.replace("http://tiles.primary.example/", "/" + getConfig().getConferenceId() + "/")
                                .replace("http://tiles.secondary.example/", "/" + getConfig().getConferenceId() + "/");
                    }
                }
            }
            // One write per page, covering every DTO with its adjusted sources.
            Map.createOrUpdate(getConfig(), maps);
        }
    }
}
