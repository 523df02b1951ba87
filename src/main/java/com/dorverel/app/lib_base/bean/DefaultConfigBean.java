/*
 * Describes the shape of the app's default configuration answer: one data object made of plain
 * strings, nested objects and a small advert tree. It has only getters and no logic, so each value
 * is exactly what was read into it, and any field left unfilled stays at Java's default of null.
 * Most nested types declare no fields, so adv, through adv.screen.adsense, is the only nested
 * object that carries values.
 */
package com.dorverel.app.lib_base.bean;

/**
 * 应用默认配置（DefaultConfigUtil.init 解析）
 */
public class DefaultConfigBean {
    /**
     * All values sit under data, and getData returns null when nothing was read into it, so
     * callers need to check it before reading further.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    /**
     * Field names keep the response's snake_case keys, so the getters carry the underscores too,
     * as in getPlatform_project_name.
     */
    public static class DataDTO {
        private String platform_project_name;
        private String platform_project_logo;
        private String platform_tel;
        private String avatar;
        private ScreenAdvDTO screen_adv;
        private AdvDTO adv;
        private LoadingDTO loading;
        private PullRefreshDTO pull_refresh;
        private PullUpLoadingDTO pull_up_loading;
        private EmptyListDTO empty_list;
        private PageNotFoundDTO page_not_found;
        private NetworkFailedDTO network_failed;
        private ServerErrorDTO server_error;
        private ForbiddenDTO forbidden;
        private NoLoginPromptDTO no_login_prompt;
        private IntegralBean integral;
        /**
         * These six values are all plain strings with no defaults, so any caller must handle null
         * or empty values itself.
         */
        private String commission_name;
        private String balance_name;
        private String commission_exchange_balance_tips;
        private String balance_exchange;
        private String commission_exchange;
        private String commission_balance_exchange;

        public String getPlatform_project_name() {
            return platform_project_name;
        }

        public String getPlatform_project_logo() {
            return platform_project_logo;
        }

        public String getPlatform_tel() {
            return platform_tel;
        }

        public String getAvatar() {
            return avatar;
        }

        /**
         * ScreenAdvDTO declares no fields, so screen values are read through getAdv().getScreen()
         * instead.
         */
        public ScreenAdvDTO getScreen_adv() {
            return screen_adv;
        }

        public AdvDTO getAdv() {
            return adv;
        }

        public LoadingDTO getLoading() {
            return loading;
        }

        public PullRefreshDTO getPull_refresh() {
            return pull_refresh;
        }

        public PullUpLoadingDTO getPull_up_loading() {
            return pull_up_loading;
        }

        public EmptyListDTO getEmpty_list() {
            return empty_list;
        }

        public PageNotFoundDTO getPage_not_found() {
            return page_not_found;
        }

        public NetworkFailedDTO getNetwork_failed() {
            return network_failed;
        }

        public ServerErrorDTO getServer_error() {
            return server_error;
        }

        public ForbiddenDTO getForbidden() {
            return forbidden;
        }

        public NoLoginPromptDTO getNo_login_prompt() {
            return no_login_prompt;
        }

        public IntegralBean getIntegral() {
            return integral;
        }

        public String getCommission_name() {
            return commission_name;
        }

        public String getBalance_name() {
            return balance_name;
        }

        public String getCommission_exchange_balance_tips() {
            return commission_exchange_balance_tips;
        }

        public String getBalance_exchange() {
            return balance_exchange;
        }

        public String getCommission_exchange() {
            return commission_exchange;
        }

        public String getCommission_balance_exchange() {
            return commission_balance_exchange;
        }

        /**
         * This type and the empty types after it hold no values; reading one tells nothing beyond
         * whether it is null.
         */
        public static class ScreenAdvDTO {
        }

        public static class LoadingDTO {
        }

        public static class PullRefreshDTO {
        }

        public static class PullUpLoadingDTO {
        }

        public static class EmptyListDTO {
        }

        public static class PageNotFoundDTO {
        }

        public static class NetworkFailedDTO {
        }

        public static class ServerErrorDTO {
        }

        public static class ForbiddenDTO {
        }

        public static class NoLoginPromptDTO {
        }

        /**
         * Like the empty types above it, this declares no fields.
         */
        public static class IntegralBean {
        }

        /**
         * The only nested object with content here, reached as adv, then screen, then adsense.
         */
        public static class AdvDTO {
            private ScreenBean screen;

            public ScreenBean getScreen() {
                return screen;
            }

            public static class ScreenBean {
                /**
                 * status and type are kept as strings, so any check against them compares text,
                 * not numbers.
                 */
                private String status;
                private String type;
                /**
                 * Null when the screen object holds no adsense entry.
                 */
                private AdsenseBean adsense;

                public String getStatus() {
                    return status;
                }

                public String getType() {
                    return type;
                }

                public AdsenseBean getAdsense() {
                    return adsense;
                }

                /**
                 * Five string values with getters only. None is parsed or converted here, so
                 * skip_position, for one, stays text even when it holds a number.
                 */
                public static class AdsenseBean {
                    private String android;
                    private String image;
                    private String skip_image;
                    private String skip_position;
                    private String skip_text;

                    public String getAndroid() {
                        return android;
                    }

                    public String getImage() {
                        return image;
                    }

                    public String getSkip_image() {
                        return skip_image;
                    }

                    public String getSkip_position() {
                        return skip_position;
                    }

                    public String getSkip_text() {
                        return skip_text;
                    }
                }
            }
        }
    }
}
