/*
 * Routes callbacks to static handlers on WebService and passes along the service instance it
 * holds. The request callback a picks one of six route handlers by the selector. f sends its
 * source and data to handleData whatever the selector is, so one router covers both callback
 * kinds.
 */
package co.rendania.etuner_file;

import p3.k_2;
import p3.m_2;

import u3.g_2;
import u3.j_2;

public final class WebServiceRouter implements j_2, q3.b_2 {
    public final WebService service;
    // Chooses which request handler of the service this instance forwards to.
    public final int selector;

    public WebServiceRouter(WebService webService, int selector) {
        this.selector = selector;
        this.service = webService;
    }

    @Override
    public final void a(u3.c request, g_2 response) {
        WebService webService = this.service;
        switch (this.selector) {
            case 0:
                WebService.handleFirstRoute(webService, request, response);
                return;
            case 1:
                WebService.handleSecondRoute(webService, request, response);
                return;
            // Selector 2 and any value outside 0 to 5 share handleOtherRoute. Java matches case
            // labels before default, so the default placed here does not capture 3, 4 or 5; they
            // still reach their own handlers.
            case 2:
            default:
                WebService.handleOtherRoute(webService, request, response);
                return;
            case 3:
                WebService.handleThirdRoute(webService, request, response);
                return;
            case 4:
                WebService.handleFourthRoute(webService, request, response);
                return;
            case 5:
                WebService.handleFifthRoute(webService, request, response);
                return;
        }
    }

    @Override
    public final void f(m_2 source, k_2 data) {
        // The selector plays no part on this path.
        WebService.handleData(this.service, source, data);
    }
}
